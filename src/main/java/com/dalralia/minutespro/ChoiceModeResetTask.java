/*
 * Runnable posted to the list view when multi-select ends; it casts the owner's context to
 * ListActivity and switches that list back to single choice.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;
import android.widget.ListView;

/**
 * Task to reset listview to single choice mode.
 */
final class ChoiceModeResetTask implements Runnable {
	final TrackMultiChoiceListener owner;

	ChoiceModeResetTask(TrackMultiChoiceListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		((ListActivity) owner.owner.context).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
}
