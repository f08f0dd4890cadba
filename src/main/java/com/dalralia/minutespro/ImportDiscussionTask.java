package com.dalralia.minutespro;

import android.app.AlertDialog;

/**
 * Imports a text file into the meeting's discussion, one item per non-blank line, with no agenda
 * link.
 */
public final class ImportDiscussionTask extends ImportAgendaTask {
	private DiscDao discussionDb;

	public ImportDiscussionTask(MtgEdit activity, DiscDao discussionDb, Long itrId, String path, AlertDialog dialog) {
		super(activity, itrId, path, dialog, "Discussion");
		this.discussionDb = discussionDb;
	}

	final void attach(MtgEdit activity, DiscDao discussionDb, long itrId, AlertDialog dialog, boolean dialogShowing) {
		this.discussionDb = discussionDb;
		attach(activity, itrId, dialog);
	}

	@Override
	void insertItem(String line) {
		discussionDb.insertDisc(itrId, line, 0L);
	}

	@Override
	void refreshList() {
		activity.refreshDiscussionIfSelected();
	}
}
