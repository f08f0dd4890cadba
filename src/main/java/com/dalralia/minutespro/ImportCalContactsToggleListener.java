package com.dalralia.minutespro;

import android.widget.CompoundButton;
import android.widget.Toast;

final class ImportCalContactsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    ImportCalContactsToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs before the write below because it tests the old isImportCalContacts(); here the long toast appears
        // only when switching this off.
        if (!isChecked && this.preferences.settings.isImportCalContacts()) {
            Toast.makeText(this.preferences.context, this.preferences.context.getString(R.string.settings_contacts_warning_importcal), Toast.LENGTH_LONG).show();
        }
        // Skip the write when the state is unchanged.
        if (isChecked != this.preferences.settings.isImportCalContacts()) {
            this.preferences.settings.setImportCalContacts(isChecked);
        }
    }
}
