/*
 * Switch handler on the preferences screen that keeps the isShowSync setting equal to the switch
 * state. Nothing on the screen itself changes here.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

/**
 * Writes the feature's enabled setting when this switch changes.
 */
final class ShowSyncToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final Preferences preferences;
	ShowSyncToggleListener(Preferences preferences)
	{
		this.preferences = preferences;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// (De)activate this feature from the app settings
		if (isChecked != preferences.settings.isShowSync()) {
            // Writes only when the state really changes, so setting the switch to its saved state
            // in code stores nothing.
            preferences.settings.setShowSync(isChecked);
        }
	}
}
