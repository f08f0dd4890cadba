/*
 * Copies the Preferences checkbox for designations into preferences.settings.
 * EmailAttachmentDialog adds the designation column only when participant info export is also on.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ExportDesgToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its settings field is read and written on each check change.
     */
    final Preferences preferences;

    ExportDesgToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isExportDesg(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isExportDesg()) {
            this.preferences.settings.setExportDesg(isChecked);
        }
    }
}
