/*
 * Mirrors a toggle onto the agenda link flag in preferences.settings. The flag is read with
 * isAgndLink and saved with setAgndLink, so it follows the button's checked state.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AgndLinkToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    AgndLinkToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isAgndLink(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isAgndLink()) {
            this.preferences.settings.setAgndLink(isChecked);
        }
    }
}
