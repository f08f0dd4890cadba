/*
 * Seek bar listener for the desg bar of the contact column dialog reached through its owner. On
 * each progress change it copies that bar's value into its own label and then refreshes the
 * running total label.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class DesgProgressListener implements SeekBar.OnSeekBarChangeListener {
    final ContactColumnsShowListener owner;

    DesgProgressListener(ContactColumnsShowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        owner.dialog.desgLevel.setText(String.valueOf(owner.dialog.desgSeekBar.getProgress()));
        // Total is the sum of all five column bars read directly from the bars, not from the
        // callback arguments; e.g. 20+30+10+25+15 shows 100.
        owner.dialog.totalLevel.setText(String.valueOf(owner.dialog.nameSeekBar.getProgress() + owner.dialog.emailSeekBar.getProgress() + owner.dialog.desgSeekBar.getProgress() + owner.dialog.orgSeekBar.getProgress() + owner.dialog.deptSeekBar.getProgress()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
