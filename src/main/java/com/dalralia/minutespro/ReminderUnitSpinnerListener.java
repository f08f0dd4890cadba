package com.dalralia.minutespro;

import android.view.View;
import android.widget.AdapterView;

final class ReminderUnitSpinnerListener implements AdapterView.OnItemSelectedListener
{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Stores the row position, not its text, so reordering the spinner entries changes what
		// saved values mean.
		preferences.settings.setImportCalSlot(String.valueOf(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	final Preferences preferences;
	ReminderUnitSpinnerListener(Preferences preferences)
	{
		this.preferences = preferences;
	}
}
