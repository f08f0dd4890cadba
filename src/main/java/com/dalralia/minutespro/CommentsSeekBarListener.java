/*
 * Keeps the comments column's number label and the dialog total in step with the comments width
 * seek bar; touch start and stop are ignored.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class CommentsSeekBarListener implements OnSeekBarChangeListener {
	final ColumnAdjustShowListener owner;

	CommentsSeekBarListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.owner.commentsLevel.setText(String.valueOf(owner.owner.commentsSeekBar.getProgress()));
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
