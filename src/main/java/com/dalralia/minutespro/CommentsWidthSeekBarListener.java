/*
 * Keeps the sixth column's width label and the column totals current while slider 6 moves. It
 * reaches both through the host of the AdjustColumnsDialogShowListener.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class CommentsWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final AdjustColumnsDialogShowListener parent;

	CommentsWidthSeekBarListener(AdjustColumnsDialogShowListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Show the slider value in the label
		parent.host_.columnLabel6.setText(String.valueOf(parent.host_.colWidthSlider6.getProgress()));
		// Runs on every change, whether made by the user or in code, because fromUser is not
		// checked.
		ActnColumnWidthDialog.updateTotals(parent.host_);
	}

	/**
	 * Touch start and stop need no handling, since every change already passes through
	 * onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
