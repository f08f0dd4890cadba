/*
 * Keeps the auto-capitalisation setting in step with a toggle. It warns with a long toast when the
 * setting is turned on, and writes the new state only when it differs from the stored one.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;
import android.widget.Toast;

final class AutoCapsToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies both the context for the toast and the settings that are read and written.
     */
    final Preferences preferences;

    AutoCapsToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs before the write below because it tests the old isAutoCaps(); the long toast appears only
        // when switching this on.
        if (isChecked && !this.preferences.settings.isAutoCaps()) {
            Toast.makeText(this.preferences.context, this.preferences.context.getString(R.string.settings_autotext_warning), Toast.LENGTH_LONG).show();
        }
        // Skip the write when the state is unchanged.
        if (isChecked != this.preferences.settings.isAutoCaps()) {
            this.preferences.settings.setAutoCaps(isChecked);
        }
    }
}
