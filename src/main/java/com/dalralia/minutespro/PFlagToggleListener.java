package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class PFlagToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    PFlagToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isActnOrder(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isActnOrder()) {
            this.preferences.settings.setActnOrder(isChecked);
        }
    }
}
