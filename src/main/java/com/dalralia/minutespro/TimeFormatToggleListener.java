/*
 * Switch handler for the 24-hour time setting on the preferences screen. A real change is stored
 * and the screen is restarted through Preferences.restartActivity.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class TimeFormatToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    TimeFormatToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both the write and restartActivity happen only when the checked state differs from is24HourFormat(),
        // never on a repeat.
        if (isChecked != this.preferences.settings.is24HourFormat()) {
            // The setting is written before the restart, so the restarted screen can read the new
            // value.
            this.preferences.settings.set24HourFormat(isChecked);
            Preferences.restartActivity(this.preferences);
        }
    }
}
