package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class LeftImageToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    LeftImageToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isLeftImageEnabled(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isLeftImageEnabled()) {
            this.preferences.settings.setLeftImageEnabled(isChecked);
        }
    }
}
