/*
 * Keeps the due date column's number label and the dialog total in step with the due date width
 * seek bar; touch start and stop are ignored.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class DueDateSeekBarListener implements OnSeekBarChangeListener {
	final ColumnAdjustShowListener owner;

	DueDateSeekBarListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.owner.duedtLevel.setText(String.valueOf(owner.owner.duedtSeekBar.getProgress()));
		// Runs for every change, including the programmatic ones made by the Reset button.
		TrackActn.updateTotal(owner.owner);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
