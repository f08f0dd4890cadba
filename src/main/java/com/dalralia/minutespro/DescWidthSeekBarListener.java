/*
 * Keeps colWidthSlider2 of the dialog reached through holder.host_ in step with its label
 * columnLabel2 and with the total from ActnColumnWidthDialog.updateTotals; the touch callbacks do
 * nothing.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class DescWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
    DescWidthSeekBarListener(AdjustColumnsDialogShowListener holder) {
		this.holder = holder;
	}

	@Override
    public final void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
    	// The label shows colWidthSlider2's progress rather than progressValue. The total refreshes
    	// on every change, whether the user made it or not.
    	holder.host_.columnLabel2.setText(String.valueOf(holder.host_.colWidthSlider2.getProgress()));
        ActnColumnWidthDialog.updateTotals(holder.host_);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
	
	/**
	 * Holds the show listener, whose host_ owns the slider, the label and the totals this listener
	 * updates.
	 */
	final AdjustColumnsDialogShowListener holder;
	
}
