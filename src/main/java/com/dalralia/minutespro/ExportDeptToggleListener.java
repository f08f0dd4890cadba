/*
 * Copies the Preferences checkbox for departments into preferences.settings. EmailAttachmentDialog
 * adds the department column only when participant info export is also on.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ExportDeptToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its settings field is read and written on each check change.
     */
    final Preferences preferences;

    ExportDeptToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isExportDept(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isExportDept()) {
            this.preferences.settings.setExportDept(isChecked);
        }
    }
}
