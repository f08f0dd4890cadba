/*
 * Closes the column-width dialog when Cancel is pressed; the sliders' values are dropped and the
 * stored widths are left as they were.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Cancel discards slider moves. Widths are stored only by Save.
 */
final class MeetingColumnsCancelListener implements
		DialogInterface.OnClickListener {
	final MinutesListController controller;

	MeetingColumnsCancelListener (MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
	}
}
