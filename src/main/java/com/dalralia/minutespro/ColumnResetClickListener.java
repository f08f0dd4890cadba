/*
 * Puts the four column-width sliders back to 25, 30, 25 and 20, which add up to 100, when the
 * reset view is clicked.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ColumnResetClickListener implements View.OnClickListener {
	final MeetingColumnsShowListener dialog;

	ColumnResetClickListener(MeetingColumnsShowListener dialog) {
		this.dialog = dialog;
	}

	/**
	 * Each setProgress that changes a value fires that bar's change listener, which refreshes its
	 * own label and the total.
	 */
	public void onClick(View v) {
		this.dialog.controller.datetimeSeek.setProgress(25);
		this.dialog.controller.titleSeek.setProgress(30);
		this.dialog.controller.locationSeek.setProgress(25);
		this.dialog.controller.categorySeek.setProgress(20);
	}
}
