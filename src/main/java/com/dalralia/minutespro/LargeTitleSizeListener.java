/*
 * Sets the export font size to Large when its button becomes checked. Unchecking never writes.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class LargeTitleSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    LargeTitleSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a real change writes; unlike the app font size options, no restartActivity call
        // follows.
        if (isChecked && !this.preferences.settings.getExportFontSize().equals("Large")) {
            this.preferences.settings.setExportFontSize("Large");
        }
    }
}
