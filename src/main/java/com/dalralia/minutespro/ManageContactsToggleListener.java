/*
 * Turns on the manage-contacts setting when its switch is flipped, and shows a long warning toast
 * only when the switch goes on while the stored setting is still off. The setting is read from
 * preferences.settings on every change and written only when it differs from the switch, so a
 * repeated or restored state causes no write.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;
import android.widget.Toast;

final class ManageContactsToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The owning Preferences screen, which supplies the context for the toast and the settings
     * object that is read and written.
     */
    final Preferences preferences;

    ManageContactsToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs before the write below because it tests the old isManageContacts(); the long toast appears only
        // when switching this on.
        if (isChecked && !this.preferences.settings.isManageContacts()) {
            Toast.makeText(this.preferences.context, this.preferences.context.getString(R.string.settings_contacts_warning), 1).show();
        }
        // Skip the write when the state is unchanged.
        if (isChecked != this.preferences.settings.isManageContacts()) {
            this.preferences.settings.setManageContacts(isChecked);
        }
    }
}
