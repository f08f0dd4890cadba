/*
 * Mirrors a toggle onto the action order flag in preferences.settings. The flag is read with
 * isActnOrder and saved with setActnOrder, so it follows the button's checked state.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ActnOrderToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    ActnOrderToggleListener(Preferences preferences) {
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
