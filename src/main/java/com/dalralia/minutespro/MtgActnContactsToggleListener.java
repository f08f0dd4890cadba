/*
 * Writes the meeting-action contacts switch into the shared settings. A warning toast appears only
 * when the switch goes from off to on. The old setting is read before any write, so the warning
 * and the write both compare against the value stored before this click.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;
import android.widget.Toast;

final class MtgActnContactsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    MtgActnContactsToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs before the write below because it tests the old isMtgActnContacts(); the long toast appears only
        // when switching this on.
        if (isChecked && !this.preferences.settings.isMtgActnContacts()) {
            Toast.makeText(this.preferences.context, this.preferences.context.getString(R.string.settings_contacts_warning), 1).show();
        }
        // Skip the write when the state is unchanged.
        if (isChecked != this.preferences.settings.isMtgActnContacts()) {
            this.preferences.settings.setMtgActnContacts(isChecked);
        }
    }
}
