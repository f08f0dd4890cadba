/*
 * Mirrors each tap on a calendar dialog row into the task's checked array, which the import step
 * reads.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CalendarMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	final ReadCalendarTask parent;
	CalendarMultiChoiceListener(ReadCalendarTask param)
	{
		parent = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		if (isChecked) {
			parent.checked[which] = true;
		}
		else {
			// Unchecking any row means not every row is checked, so the Select All box is cleared
			// as well.
			parent.checked[which] = false;
			parent.selectAllBox.setChecked(false);
		}
	}
}
