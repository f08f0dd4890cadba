/*
 * Sets the stored theme to dark when its button becomes checked, then calls
 * Preferences.restartActivity.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class DarkThemeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    DarkThemeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking, or checking while dark is already stored, skips both the write and the
        // restart, so a repeated event never restarts the activity.
        if (isChecked && !this.preferences.settings.getTheme().equals("dark")) {
            this.preferences.settings.setTheme("dark");
            Preferences.restartActivity(this.preferences);
        }
    }
}
