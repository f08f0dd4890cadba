/*
 * Sets the export orientation to Portrait when its button becomes checked. Unchecking never
 * writes.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class PortraitOrientationListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    PortraitOrientationListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The equals test skips the write when Portrait is already stored, so repeated events
        // cause no write.
        if (isChecked && !this.preferences.settings.getExportOrientation().equals("Portrait")) {
            this.preferences.settings.setExportOrientation("Portrait");
        }
    }
}
