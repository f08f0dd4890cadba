/*
 * Mirrors its toggle into the export part info setting, then enables or disables the other export
 * options through Preferences to match.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ExportPartInfoToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    ExportPartInfoToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes on every event, even when the stored value already matches.
        this.preferences.settings.setExportPartInfo(isChecked);

        // Runs after the write, so the options change only once the setting holds the new state.
        if (!isChecked) {
            this.preferences.disableExportOptions();
        } else {
            this.preferences.enableExportOptions();
        }
    }
}
