/*
 * Clears every selection in the calendar dialog and reaches the task through the show listener's
 * parent.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener
{
	final CalendarDialogShowListener parent;
	ClearAllClickListener(CalendarDialogShowListener param)
	{
		parent = param;
	}

	@Override
	public void onClick(View v)
	{
		parent.parent.selectAllBox.setChecked(false);
		// The checked array and the list view are both reset, so what the import reads matches
		// what is shown.
		for (int i = 0; i < parent.parent.listView.getCount(); i++) {
			parent.parent.checked[i] = false;
			parent.parent.listView.setItemChecked(i, false);
		}
	}
}
