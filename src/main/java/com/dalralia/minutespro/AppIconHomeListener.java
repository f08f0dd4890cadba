/*
 * Stores "home_page" as the app icon navigation setting when its option becomes checked, through
 * the settings of the Preferences given at construction; AppUtils.handleHomeNavigation treats that
 * value as going to the main screen.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AppIconHomeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its settings must be set before the first check event, since every change reads them.
     */
    final Preferences preferences;

    AppIconHomeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked option writes; unchecking does nothing, and an equal value is not
        // rewritten.
        if (isChecked && !this.preferences.settings.getAppIconNavigation().equals("home_page")) {
            this.preferences.settings.setAppIconNavigation("home_page");
        }
    }
}
