/*
 * Applies the Select All box's state to every row of the calendar dialog.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final CalendarDialogShowListener parent;
	SelectAllCheckListener(CalendarDialogShowListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// This runs for programmatic setChecked calls as well as for taps, and it updates the
		// checked array and the list view together.
		for (int i = 0; i < parent.parent.listView.getCount(); i++) {
            parent.parent.checked[i] = isChecked;
			parent.parent.listView.setItemChecked(i, isChecked);
		}
	}
}
