package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Imports the settings file at the chosen path, then restarts the screen to show them.
 */
final class ImportConfirmListener implements DialogInterface.OnClickListener
{
	final Preferences preferences;
	private final String value;

	ImportConfirmListener(Preferences preferences, String value)
	{
		this.preferences = preferences;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		preferences.settings.saveValue(preferences.context, value);
		// Called only after the value has been saved.
		preferences.showImportedSettings();
	}
}
