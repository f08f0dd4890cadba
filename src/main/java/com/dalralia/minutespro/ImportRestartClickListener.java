package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.Locale;

// Closes the unit dialog, warns that earlier selections are lost and restarts the import.
final class ImportRestartClickListener implements OnClickListener {
	private final String[] choices;
	private final int index;
	final CalendarDialogShowListener parent;

	ImportRestartClickListener(CalendarDialogShowListener owner, String[] units, int index) {
		parent = owner;
		choices = units;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		parent.calDialog.dialog.cancel();
		if(parent.calDialog.activity == null) return;

		Toast.makeText(parent.calDialog.activity, "Previous selections are lost. Cannot import meetings spanning multiple " + choices[index].toLowerCase(Locale.US) + "s in one shot", Toast.LENGTH_SHORT).show();
		parent.calDialog.activity.readCalendarTask = new ReadCalendarTask(parent.calDialog.activity, parent.calDialog.primaryDb, parent.calDialog.attendeesDb, parent.calDialog.minutesDb, parent.calDialog.actionsDb);
		// The restarted read covers one slot, from endTime to endTime plus slotMillis.
		parent.calDialog.activity.readCalendarTask.execute(parent.calDialog.endTime, parent.calDialog.endTime + parent.calDialog.slotMillis);
	}
}
