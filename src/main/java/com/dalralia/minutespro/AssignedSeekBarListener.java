/*
 * Keeps the assigned column's number label and the dialog total in step with the assigned width
 * seek bar; touch start and stop are ignored.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class AssignedSeekBarListener implements OnSeekBarChangeListener {
	final ColumnAdjustShowListener owner;

	AssignedSeekBarListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.owner.assignedLevel.setText(String.valueOf(owner.owner.assignedSeekBar.getProgress()));
		// Also fires for programmatic changes, such as the Reset button moving the bar.
		TrackActn.updateTotal(owner.owner);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
