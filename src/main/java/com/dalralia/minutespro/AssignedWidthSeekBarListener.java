/*
 * Reacts to each slider move by showing the slider's value in its label and recalculating the
 * totals through ActnColumnWidthDialog.updateTotals.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

/**
 * Keeps the assigned-to width label and the total in step with the third slider of the action
 * item column dialog.
 */
final class AssignedWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AdjustColumnsDialogShowListener holder;
    AssignedWidthSeekBarListener(AdjustColumnsDialogShowListener holder) {
        this.holder = holder;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads colWidthSlider3 itself rather than the progress argument.
        this.holder.host_.columnLabel3.setText(String.valueOf(this.holder.host_.colWidthSlider3.getProgress()));
        // Runs on every change, whether it comes from the user or from code, since fromUser is
        // ignored.
        ActnColumnWidthDialog.updateTotals(this.holder.host_);
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
