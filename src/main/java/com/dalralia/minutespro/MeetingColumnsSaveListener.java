/*
 * Handles the column dialog's Save button, which MeetingColumnsShowListener puts in place of the
 * default button action. It reads the sliders and the total label that the show listener bound
 * into the controller. It stores the four widths, rebuilds the list and closes the dialog.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.Toast;

/**
 * Keeps the dialog open on a click whose total is not 100.
 */
final class MeetingColumnsSaveListener implements View.OnClickListener {
	final MeetingColumnsShowListener dialog;

	MeetingColumnsSaveListener(MeetingColumnsShowListener dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Compares the total label's text with "100", so widths are saved only when the sliders
		// sum to exactly 100. They are stored before reloadList, which reads them back from prefs.
		if (this.dialog.controller.levelTotal.getText().equals("100")) {
			// Slider progress values are stored as they are, so each saved width is one slider's
			// share of the 100 total.
			this.dialog.controller.prefs.setDatetimeColumnWidth(this.dialog.controller.datetimeSeek.getProgress());
			this.dialog.controller.prefs.setTitleColumnWidth(this.dialog.controller.titleSeek.getProgress());
			this.dialog.controller.prefs.setLocationColumnWidth(this.dialog.controller.locationSeek.getProgress());
			this.dialog.controller.prefs.setCategoryColumnWidth(this.dialog.controller.categorySeek.getProgress());

			this.dialog.controller.reloadList();
			// Closed here by hand, because the replaced button handler no longer closes the dialog
			// on click.
			this.dialog.controller.columnDialog.cancel();
		} else {
			// Otherwise the dialog stays open and only a toast is shown.
			Toast toast = Toast.makeText(this.dialog.controller.activity,
					"Sum should be 100..", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
