/*
 * Ties colWidthSlider4 of the dialog reached through dialog.host_ to columnLabel4 and to the total
 * from ActnColumnWidthDialog.updateTotals; only progress changes are handled.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class DueDateWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the AdjustColumnsDialogShowListener, not an AlertDialog; its host_ owns the slider and
     * the label.
     */
    final AdjustColumnsDialogShowListener dialog;

    DueDateWidthSeekBarListener(AdjustColumnsDialogShowListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Copies colWidthSlider4's value into its label on every change, user or programmatic,
        // then refreshes the total.
        this.dialog.host_.columnLabel4.setText(String.valueOf(this.dialog.host_.colWidthSlider4.getProgress()));
        ActnColumnWidthDialog.updateTotals(this.dialog.host_);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
