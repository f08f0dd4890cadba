/*
 * Sets the stored theme to light when its button becomes checked, then calls
 * Preferences.restartActivity.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class LightThemeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    LightThemeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Skipped when unchecked or when light is already stored, so a repeated event never
        // restarts the activity.
        if (isChecked && !this.preferences.settings.getTheme().equals("light")) {
            this.preferences.settings.setTheme("light");
            Preferences.restartActivity(this.preferences);
        }
    }
}
