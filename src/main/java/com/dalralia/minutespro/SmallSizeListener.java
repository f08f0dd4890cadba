package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class SmallSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    SmallSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked size writes, and restartActivity runs only after a real change,
        // never on unchecking.
        if (isChecked && !this.preferences.settings.getFontSize().equals("Small")) {
            this.preferences.settings.setFontSize("Small");
            Preferences.restartActivity(this.preferences);
        }
    }
}
