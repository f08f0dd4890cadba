package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener
{
	final Preferences preferences;
	CancelDialogClickListener(Preferences param)
	{
		preferences = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// cancel() notifies any cancel listener, then dismisses the dialog.
		dialog.cancel();
	}
}
