package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class XtraSmallSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    XtraSmallSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked size writes, and restartActivity runs only after a real change,
        // never on unchecking.
        if (isChecked && !this.preferences.settings.getFontSize().equals("XtraSmall")) {
            this.preferences.settings.setFontSize("XtraSmall");
            Preferences.restartActivity(this.preferences);
        }
    }
}
