/*
 * Handles the Cancel button of the calendar selection dialog by cancelling the dialog, which also
 * runs any cancel listener, and imports nothing.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CancelImportClickListener implements DialogInterface.OnClickListener
{
	final ReadCalendarTask parent;
	CancelImportClickListener(ReadCalendarTask param)
	{
		parent = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
