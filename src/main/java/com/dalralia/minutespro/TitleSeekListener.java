/*
 * Keeps the title readout and the running total in the column-width dialog in step with the title
 * slider. Each progress change rewrites the title label and adds up all four sliders into the
 * total label, so 25, 30, 25 and 20 show 100.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class TitleSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MeetingColumnsShowListener dialog;

	TitleSeekListener(MeetingColumnsShowListener dialog) {
		this.dialog = dialog;
	}

	/**
	 * The controller's bars and labels must already be assigned when this fires; the label shows
	 * titleSeek.getProgress(), which equals the progress argument.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		this.dialog.controller.titleLevel.setText(String
				.valueOf(this.dialog.controller.titleSeek.getProgress()));
		this.dialog.controller.levelTotal
				.setText(String.valueOf(this.dialog.controller.datetimeSeek.getProgress()
						+ this.dialog.controller.titleSeek.getProgress() + this.dialog.controller.locationSeek
						.getProgress() + this.dialog.controller.categorySeek.getProgress()));

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		// no-op
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// no-op
	}
}
