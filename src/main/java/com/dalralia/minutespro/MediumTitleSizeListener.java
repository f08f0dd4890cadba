/*
 * Sets the export font size to Medium when its button becomes checked.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class MediumTitleSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    MediumTitleSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking never writes, and nothing is written while Medium is already stored; no
        // restartActivity call follows.
        if (isChecked && !this.preferences.settings.getExportFontSize().equals("Medium")) {
            this.preferences.settings.setExportFontSize("Medium");
        }
    }
}
