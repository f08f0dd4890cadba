package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Saves the chosen value, then rechecks alarms.
 */
final class SetPreferenceClickListener implements DialogInterface.OnClickListener
{
	final Preferences preferences;
	private final String value;

	SetPreferenceClickListener(Preferences param, String param2)
	{
		preferences = param;
		value = param2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		preferences.settings.saveValue(preferences.context, value);
		// Called only after the value has been saved.
		preferences.checkForAlarms();
	}
}
