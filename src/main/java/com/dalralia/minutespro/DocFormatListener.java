/*
 * Stores DOC as the export format when its button becomes checked. Unchecking does nothing, so the
 * newly checked format's listener makes the only write, and nothing is written when DOC is already
 * stored.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class DocFormatListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    DocFormatListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !this.preferences.settings.getExportFormat().equals("DOC")) {
            this.preferences.settings.setExportFormat("DOC");
        }
    }
}
