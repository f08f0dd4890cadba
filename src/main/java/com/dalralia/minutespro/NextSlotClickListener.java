/*
 * Click handler for one unit choice in the calendar import dialog, which it reaches through
 * CalendarDialogShowListener's parent. It replaces the activity's importCalTask with a fresh
 * ReadCalendarTask built from the same four stores.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.Locale;

// Closes the unit dialog, warns that earlier selections are lost and restarts the import.
final class NextSlotClickListener implements OnClickListener {
	private final String[] choices;
	private final int index;
	final CalendarDialogShowListener parent;

	NextSlotClickListener(CalendarDialogShowListener owner, String[] units, int index) {
		parent = owner;
		choices = units;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		parent.parent.dialog.cancel();
		// The dialog is cancelled in every case. Without an activity there is nothing to warn or
		// restart.
		if(parent.parent.activity == null) return;

		// index picks the unit name from choices; for example, a unit "Week" gives "...spanning
		// multiple weeks in one shot".
		Toast.makeText(parent.parent.activity, "Previous selections are lost. Cannot import meetings spanning multiple " + choices[index].toLowerCase(Locale.US) + "s in one shot", Toast.LENGTH_SHORT).show();
		parent.parent.activity.importCalTask = new ReadCalendarTask(parent.parent.activity, parent.parent.primaryDb, parent.parent.secondaryDb, parent.parent.attendeesDb, parent.parent.minutesDb);
		// The restarted read covers one slot, from endTime to endTime plus slotMillis.
		parent.parent.activity.importCalTask.execute(parent.parent.endTime, parent.parent.endTime + parent.parent.slotMillis);
	}
}
