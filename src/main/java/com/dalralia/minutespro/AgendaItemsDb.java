/*
 * Reads and writes a meeting's agenda items in mtg_agnd through the database handle from
 * DbAdapter; rows are keyed by agnd_id and grouped by itr_id. The list query aliases agnd_id as
 * _id, the column that cursor adapters need. The single-row fetch returns a cursor already moved
 * to its row. findOrCreateAgenda reuses an existing exact text match before falling back to
 * insertAgendaItem.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

/**
 * Data access for the mtg_agnd table: the agenda items of a meeting. Deleting an item that a
 * discussion or action item still links to is refused with an SQLiteConstraintException.
 */
public final class AgendaItemsDb extends DbAdapter {

	public AgendaItemsDb(Context context) {
		super(context);
	}

	/**
	 * Columns: 0 agnd_id as _id, 1 agnd_id, 2 itr_id, 3 desc, in agnd_id order (rearranging
	 * rewrites the rows in place in this order).
	 */
	public final Cursor fetchAgendaItems(long itrId) {
		return this.database.query("mtg_agnd", new String[] { "agnd_id as _id", "agnd_id", "itr_id", "desc" },
				"itr_id=?", new String[] { String.valueOf(itrId) }, null, null, "agnd_id");
	}

	/**
	 * Columns: 0 agnd_id, 1 itr_id, 2 desc. Positioned on its row, if there is one.
	 */
	public final Cursor fetchAgendaItem(long agndId) {
		// The caller owns the returned cursor and must close it.
		final Cursor cursor = this.database.query("mtg_agnd", new String[] { "agnd_id", "itr_id", "desc" },
				"agnd_id=?", new String[] { String.valueOf(agndId) }, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Returns the new agnd_id, or -1 if the insert fails.
	 */
	public final long insertAgendaItem(long itrId, String desc) {
		final ContentValues values = new ContentValues();
		values.put("itr_id", Long.valueOf(itrId));
		values.put("desc", desc);
		return this.database.insert("mtg_agnd", null, values);
	}

	/**
	 * Returns the id of the meeting's agenda item with this text, inserting one if there is none.
	 */
	public final long findOrCreateAgenda(long itrId, String desc) {
		// desc=? needs an exact text match. When several rows share the same text, ordering by
		// agnd_id makes the lowest id win.
		final Cursor cursor = this.database.query("mtg_agnd", new String[] { "agnd_id" }, "itr_id=? AND desc=?",
				new String[] { String.valueOf(itrId), desc }, null, null, "agnd_id");
		// The finally block closes the cursor on the early return as well.
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		// Reached only when no row matched; the result is -1 if this insert fails.
		return insertAgendaItem(itrId, desc);
	}

	public final boolean update(long agndId, long itrId, String desc) {
		final ContentValues values = new ContentValues();
		values.put("itr_id", Long.valueOf(itrId));
		values.put("desc", desc);
		// Returns false when no row has this agndId.
		return this.database.update("mtg_agnd", values, "agnd_id=?", new String[] { String.valueOf(agndId) }) > 0;
	}

	public final boolean deleteAgendaItem(long agndId) {
		return this.database.delete("mtg_agnd", "agnd_id=?", new String[] { String.valueOf(agndId) }) > 0;
	}

	public final int countAgendaItems(long itrId) {
		// queryNumEntries returns a long, which is narrowed to int here.
		return (int) DatabaseUtils.queryNumEntries(this.database, "mtg_agnd", "itr_id=?",
				new String[] { String.valueOf(itrId) });
	}
}
