/*
 * Reads and writes meeting titles in mtg_mstr through the inherited database handle. getSubjectId
 * is the lookup-or-create path: it returns an existing mtg_id for the title or inserts a new row
 * through insertMeeting. fetchTitles feeds the title suggestions with a sorted, distinct list.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Data access for the mtg_mstr table: the meeting titles that the meeting occurrences in mtg_itrn
 * point at.
 */
public final class MeetingTitlesDb extends DbAdapter {

	public MeetingTitlesDb(Context context) {
		super(context);
	}

	/**
	 * Returns the new mtg_id, or -1 if the insert fails.
	 */
	public final long insertMeeting(String title) {
		final ContentValues values = new ContentValues();
		values.put("title", title);
		return this.database.insert("mtg_mstr", null, values);
	}

	public final boolean updateTitle(long mtgId, String title) {
		final ContentValues values = new ContentValues();
		values.put("title", title);
		return this.database.update("mtg_mstr", values, "mtg_id=?",
				new String[] { String.valueOf(mtgId) }) > 0;
	}

	/**
	 * Column 0 holds each distinct title once, for the title suggestions.
	 */
	public final Cursor fetchTitles() {
		// The leading true makes the query DISTINCT, and ordering by title sorts the suggestions
		// alphabetically.
		return this.database.query(true, "mtg_mstr", new String[] { "title" }, null, null, null,
				null, "title", null);
	}

	/**
	 * Returns the mtg_id of the title, creating a row for a title not stored yet.
	 */
	public final long getSubjectId(String title) {
		// If several rows share a title, ordering by mtg_id makes the first row the oldest, so the
		// same id comes back every time.
		final Cursor cursor = this.database.query("mtg_mstr", new String[] { "mtg_id" }, "title=?",
				new String[] { title }, null, null, "mtg_id");
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		// Reached only when no row matched. A failed insert gives -1, so callers can receive -1
		// from here as well.
		return insertMeeting(title);
	}
}
