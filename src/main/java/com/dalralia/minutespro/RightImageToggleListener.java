/*
 * Keeps the right-image-enabled setting in step with its switch on the preferences screen. Only
 * the stored flag changes here; rightImageView is left as it is.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class RightImageToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    RightImageToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isRightImageEnabled(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isRightImageEnabled()) {
            this.preferences.settings.setRightImageEnabled(isChecked);
        }
    }
}
