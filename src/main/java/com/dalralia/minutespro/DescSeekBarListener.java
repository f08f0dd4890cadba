/*
 * Keeps the description column's number label and the dialog total in step with the description
 * width seek bar; touch start and stop are ignored.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class DescSeekBarListener implements OnSeekBarChangeListener {
	final ColumnAdjustShowListener owner;

	DescSeekBarListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.owner.descLevel.setText(String.valueOf(owner.owner.descSeekBar.getProgress()));
		// Runs for every change, including the programmatic ones made by Reset.
		TrackActn.updateTotal(owner.owner);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
