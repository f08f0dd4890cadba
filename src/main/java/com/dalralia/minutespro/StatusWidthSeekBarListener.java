/*
 * Seek bar handler for the fifth column width in ActnColumnWidthDialog, reached through
 * AdjustColumnsDialogShowListener's host_. After each move the label shows the bar's value and
 * ActnColumnWidthDialog.updateTotals recomputes the total. Touch start and stop do nothing.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class StatusWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AdjustColumnsDialogShowListener dialog;

    StatusWidthSeekBarListener(AdjustColumnsDialogShowListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Copies colWidthSlider5's value into its label on every change, user or programmatic,
        // then refreshes the total.
        this.dialog.host_.columnLabel5.setText(String.valueOf(this.dialog.host_.colWidthSlider5.getProgress()));
        ActnColumnWidthDialog.updateTotals(this.dialog.host_);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
