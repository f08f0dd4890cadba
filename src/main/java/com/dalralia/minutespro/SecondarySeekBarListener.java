package com.dalralia.minutespro;

import android.widget.SeekBar;

final class SecondarySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FontSizeDialog dialog;

    SecondarySeekBarListener(FontSizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Copies assignedFontSeek's value into its text box on every change, user or programmatic,
        // then refreshes the preview shared with descFontSeek.
        this.dialog.owner.assignedFontInput.setText(String.valueOf(this.dialog.owner.assignedFontSeek.getProgress()));
        ColumnWidthDialog2.updatePreview(this.dialog.owner);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
