/*
 * Copies the Preferences checkbox for attachments into preferences.settings. EmailAttachmentDialog
 * adds an attachment-names section to exports only while that setting is on.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ExportAttachToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its settings field is read and written on each check change.
     */
    final Preferences preferences;

    ExportAttachToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isExportAttach(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isExportAttach()) {
            this.preferences.settings.setExportAttach(isChecked);
        }
    }
}
