/*
 * Button handler that closes the dialog and, when exitAfter is set, kills the app's own process,
 * skipping the normal activity shutdown.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private final boolean exitAfter;

	ExitDialogListener(boolean exitAfter) {
		this.exitAfter = exitAfter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		if (exitAfter) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
