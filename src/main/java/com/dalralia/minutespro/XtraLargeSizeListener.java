package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class XtraLargeSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    XtraLargeSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked size writes, and restartActivity runs only after a real change,
        // never on unchecking.
        if (isChecked && !this.preferences.settings.getFontSize().equals("XtraLarge")) {
            this.preferences.settings.setFontSize("XtraLarge");
            Preferences.restartActivity(this.preferences);
        }
    }
}
