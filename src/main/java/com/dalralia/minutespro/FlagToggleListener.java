package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    FlagToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from i(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.i()) {
            this.preferences.settings.f(isChecked);
        }
    }
}
