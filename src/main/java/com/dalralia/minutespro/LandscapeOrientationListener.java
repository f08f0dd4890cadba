/*
 * Sets the export orientation to Landscape when its button becomes checked. Unchecking never
 * writes, so only the newly checked orientation stores its value.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class LandscapeOrientationListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    LandscapeOrientationListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The equals test skips the write when Landscape is already stored.
        if (isChecked && !this.preferences.settings.getExportOrientation().equals("Landscape")) {
            this.preferences.settings.setExportOrientation("Landscape");
        }
    }
}
