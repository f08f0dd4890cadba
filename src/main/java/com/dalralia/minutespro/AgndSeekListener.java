/*
 * Updates the agenda width label and the description-plus-agenda total while the agenda seek bar
 * of the discussion column dialog moves.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class AgndSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final ColumnDialogShowListener owner;

	AgndSeekListener(ColumnDialogShowListener dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onProgressChanged(SeekBar s, int progress,
			boolean fromUser) {
		owner.owner.agndLevel.setText(String.valueOf(owner.owner.agndSeekBar.getProgress()));
		// Save accepts this total only when its text is exactly "100".
		owner.owner.levelTotal.setText(String.valueOf(owner.owner.descSeekBar.getProgress() + owner.owner.agndSeekBar.getProgress()));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar s) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar s) {
	}

}
