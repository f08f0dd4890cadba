/*
 * Records internal storage as the file browser setting when its button becomes checked.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class InternalStorageListener implements CompoundButton.OnCheckedChangeListener
{
	final Preferences preferences;
	InternalStorageListener(Preferences preferences)
	{
		this.preferences = preferences;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Make this choice the selected storage
		if (isChecked && !preferences.settings.getFileBrowser().equals("internal")) {
            // The setting is written only when it differs from the stored value. Unchecking writes
            // nothing, so the button checked in its place sets the choice.
            preferences.settings.setFileBrowser("internal");
        }
	}
}
