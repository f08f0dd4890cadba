/*
 * Closes the image size dialog by cancelling it, so any cancel listener runs and nothing is
 * stored.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ImageSizeCancelListener implements DialogInterface.OnClickListener
{
	final Preferences preferences;
	ImageSizeCancelListener(Preferences param)
	{
		preferences = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
