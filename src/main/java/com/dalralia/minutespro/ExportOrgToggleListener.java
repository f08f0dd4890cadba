package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ExportOrgToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    ExportOrgToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isExportOrg(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isExportOrg()) {
            this.preferences.settings.setExportOrg(isChecked);
        }
    }
}
