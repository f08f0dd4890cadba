/*
 * Reads and writes the mtg_part rows that link a meeting iteration to contacts in part_mstr. Reads
 * share one SELECT that joins the two tables and differ only in the condition appended to it,
 * while updates, counts and deletes touch mtg_part alone. Rows are keyed by mtgpart_id or by
 * itr_id and part_id, and every value is passed as a bound argument.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

/**
 * Data access for the mtg_part table: the contacts taking part in a meeting. The type code holds
 * 'A' (attendee) at char 0, 'M' (minute taker) at char 1 and 'Y' (attended) at char 2.
 */
public final class AttendeesDb extends DbAdapter {

	/**
	 * Ends with AND, so each query appends exactly one condition after the join.
	 */
	private final String selectSql = "SELECT a.mtgpart_id AS _id, a.itr_id, a.part_id, b.name, b.emailid, b.desg, b.org, "
			+ "b.dept, a.type FROM mtg_part a, part_mstr b WHERE a.part_id=b.part_id AND ";

	public AttendeesDb(Context context) {
		super(context);
	}

	/**
	 * Columns: 0 mtgpart_id as _id, 1 itr_id, 2 part_id, 3 name, 4 emailid, 5 desg, 6 org, 7 dept,
	 * 8 type.
	 */
	public final Cursor fetchParticipants(long itrId) {
		// Rows come back in mtgpart_id order.
		return this.database.rawQuery(this.selectSql + "a.itr_id=? ORDER BY a.mtgpart_id", new String[] { String.valueOf(itrId) });
	}

	/**
	 * One participant, in the columns of fetchParticipants. Positioned on its row, if there is one.
	 */
	public final Cursor fetchParticipant(long mtgpartId) {
		final Cursor cursor = this.database.rawQuery(this.selectSql + "a.mtgpart_id=?", new String[] { String.valueOf(mtgpartId) });
		// The result of moveToFirst is ignored; when nothing matches the cursor is empty, and the
		// caller must check that.
		cursor.moveToFirst();
		return cursor;
	}

	public final boolean updateParticipant(long mtgpartId, long partId, String type) {
		final ContentValues values = new ContentValues();
		values.put("part_id", Long.valueOf(partId));
		values.put("type", type);
		// Returns true when at least one row changed, and false for an unknown id.
		return this.database.update("mtg_part", values, "mtgpart_id=?",
				new String[] { String.valueOf(mtgpartId) }) > 0;
	}

	public final boolean participantExists(long itrId, long partId) {
		// True when the contact already has a row for this iteration; any count above zero counts
		// as present.
		return count("itr_id=? AND part_id=?", String.valueOf(itrId), String.valueOf(partId)) > 0;
	}

	public final int countParticipants(long itrId) {
		return count("itr_id=?", String.valueOf(itrId));
	}

	private int count(String where, String... args) {
		// queryNumEntries returns a long, and the cast to int relies on the count staying within
		// int range.
		return (int) DatabaseUtils.queryNumEntries(this.database, "mtg_part", where, args);
	}

	/**
	 * Returns the new mtgpart_id, or -1 if the insert fails.
	 */
	public final long insertParticipant(long itrId, long partId, String type) {
		final ContentValues values = new ContentValues();
		values.put("itr_id", Long.valueOf(itrId));
		values.put("part_id", Long.valueOf(partId));
		values.put("type", type);
		return this.database.insert("mtg_part", null, values);
	}

	public final boolean deleteParticipant(long mtgpartId) {
		// True when a row was removed, and false for a missing id.
		return this.database.delete("mtg_part", "mtgpart_id=?", new String[] { String.valueOf(mtgpartId) }) > 0;
	}

	public final boolean saveAttendance(long mtgpartId, String type) {
		final ContentValues values = new ContentValues();
		// Only type changes; itr_id and part_id keep their values.
		values.put("type", type);
		return this.database.update("mtg_part", values, "mtgpart_id=?",
				new String[] { String.valueOf(mtgpartId) }) > 0;
	}

	/**
	 * Column 0 is the type code of each meeting the contact was invited to.
	 */
	public final Cursor fetchContactAttendance(long partId) {
		// No ordering is given, so rows come back in whatever order SQLite returns them.
		return this.database.query("mtg_part", new String[] { "type" }, "part_id=?",
				new String[] { String.valueOf(partId) }, null, null, null);
	}
}
