/*
 * Stores the chosen import slot as the spinner position in string form. CalendarDialogShowListener
 * parses it back to pick the slot name and the span length.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.AdapterView;

final class ImportCalSlotSpinnerListener implements AdapterView.OnItemSelectedListener
{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		preferences.settings.setImportCalSlot(String.valueOf(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	final Preferences preferences;
	ImportCalSlotSpinnerListener(Preferences preferences)
	{
		this.preferences = preferences;
	}
}
