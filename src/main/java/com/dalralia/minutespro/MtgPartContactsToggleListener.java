/*
 * Keeps the isMtgPartContacts setting, which MtgPart passes to LoadTask.loadContacts, in step with
 * its switch on the preferences screen.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;
import android.widget.Toast;

final class MtgPartContactsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Preferences preferences;
    MtgPartContactsToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tests the old value, so the long toast appears only when switching this on.
        if (isChecked && !this.preferences.settings.isMtgPartContacts()) {
            Toast.makeText(this.preferences.context, this.preferences.context.getString(R.string.settings_contacts_warning), Toast.LENGTH_LONG).show();
        }
        // Stores only a real change, so setting the switch to its saved value in code writes
        // nothing.
        if (isChecked != this.preferences.settings.isMtgPartContacts()) {
            this.preferences.settings.setMtgPartContacts(isChecked);
        }
    }
}
