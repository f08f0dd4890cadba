/*
 * Sets the app font size to Medium when its button becomes checked, then calls
 * Preferences.restartActivity.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class MediumSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    MediumSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking never writes or restarts, and a repeated check while Medium is stored is
        // skipped, so the restart happens only once per real change.
        if (isChecked && !this.preferences.settings.getFontSize().equals("Medium")) {
            this.preferences.settings.setFontSize("Medium");
            Preferences.restartActivity(this.preferences);
        }
    }
}
