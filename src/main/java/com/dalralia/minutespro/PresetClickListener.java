/*
 * Click handler for a preset button that puts all six column width sliders of the holder's host
 * back to fixed values.
 */
package com.dalralia.minutespro;

import android.view.View;

final class PresetClickListener implements View.OnClickListener {
    final AdjustColumnsDialogShowListener holder;

    PresetClickListener(AdjustColumnsDialogShowListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Preset widths 15, 25, 15, 15, 10 and 20 add up to 100 across the six sliders.
        this.holder.host_.colWidthSlider1.setProgress(15);
        this.holder.host_.colWidthSlider2.setProgress(25);
        this.holder.host_.colWidthSlider3.setProgress(15);
        this.holder.host_.colWidthSlider4.setProgress(15);
        this.holder.host_.colWidthSlider5.setProgress(10);
        this.holder.host_.colWidthSlider6.setProgress(20);
    }
}
