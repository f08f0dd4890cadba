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
	public void onClick(DialogInterface arg0, int arg1, boolean arg2)
	{
		// Unchecking any row clears Select All. Checking a row never sets it.
		if (arg2) {
			parent.checked[arg1] = true;
		}
		else {
			parent.checked[arg1] = false;
			parent.selectAllBox.setChecked(false);
		}
	}
}
