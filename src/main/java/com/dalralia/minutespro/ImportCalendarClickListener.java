/*
 * Handles Continue in the calendar selection dialog. It counts the checked events, then either
 * warns that none are chosen or starts ImportCalendarTask with the event details, the checked
 * flags and the task's tables.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Import the selected meetings from the phone's calendar
 */
final class ImportCalendarClickListener implements DialogInterface.OnClickListener
{
	final ReadCalendarTask parent;
	ImportCalendarClickListener(ReadCalendarTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// A detached task has a null activity, so the click then does nothing.
		if (parent.activity != null) {
            int selected = 0;
            for (int i = 0; i < parent.checked.length; i++) {
                if (parent.checked[i]) {
                    selected++;
                }
            }
            if (selected == 0) {
                Toast.makeText(parent.activity, "No meetings selected", Toast.LENGTH_SHORT).show();
            } else {
                // eventData and checked are parallel arrays indexed by the same row, which lets
                // the import pick out the selected events.
                new ImportCalendarTask(parent.activity, parent.eventData, parent.checked, parent.primaryDb,
                        parent.secondaryDb, parent.attendeesDb, parent.minutesDb).execute();
            }
        }
	}
}
