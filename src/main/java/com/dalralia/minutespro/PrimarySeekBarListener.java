package com.dalralia.minutespro;

import android.widget.SeekBar;

final class PrimarySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FontSizeDialog dialog;

    PrimarySeekBarListener(FontSizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Copies descFontSeek's value into the text box on every change, user or programmatic,
        // then refreshes the shared preview.
        this.dialog.owner.descFontInput.setText(String.valueOf(this.dialog.owner.descFontSeek.getProgress()));
        ColumnWidthDialog2.updatePreview(this.dialog.owner);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
