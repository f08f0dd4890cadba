/*
 * Moves the calendar selection back by one slot. It cancels the current dialog, warns that its
 * selections are lost, and starts a fresh ReadCalendarTask on the earlier period, kept on the
 * activity as its import task.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.Toast;

import java.util.Locale;

final class PrevNextWeekClickListener implements View.OnClickListener
{
	final CalendarDialogShowListener parent;
	private final String[] titles;
	private final int slotIndex;

	PrevNextWeekClickListener(CalendarDialogShowListener parent, String[] titles, int slotIndex)
	{
		this.parent = parent;
		this.titles = titles;
		this.slotIndex = slotIndex;
	}

	@Override
	public void onClick(View v)
	{
		// Cancelling first drops the current dialog and its checks, because the new task builds
		// its own dialog.
		parent.parent.dialog.cancel();

		if (parent.parent.activity != null) {
            Toast.makeText(parent.parent.activity, "Previous selections are lost. Cannot import meetings " +
                    "spanning multiple " + titles[slotIndex].toLowerCase(Locale.US) + "s in one shot", Toast.LENGTH_SHORT).show();
            parent.parent.activity.importCalTask = new ReadCalendarTask(parent.parent.activity,
					parent.parent.primaryDb, parent.parent.secondaryDb, parent.parent.attendeesDb, parent.parent.minutesDb);
			// The new window ends where the current one began: with slotMillis 86,400,000 and
			// beginTime T, it reads from T - 86,400,000 to T.
			parent.parent.activity.importCalTask.execute(
					(parent.parent.beginTime - parent.parent.slotMillis),
					(parent.parent.beginTime));
		}
	}
}
