/*
 * Reads and writes meeting action items in mtg_actn through the database handle inherited from
 * DbAdapter. The two list queries share listSql: its %s slot is filled with the due date in the
 * chosen format from dateSql, and then a WHERE and an ORDER BY are appended. Single-row reads use
 * itemSql, which splits the stored date into year, month and day. Inserts and full updates build
 * their ContentValues through values, where putId, also used by linkAgenda, turns a 0 id into
 * NULL. reassignAgenda reads every match first and then calls linkAgenda once per row.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

/**
 * Data access for the mtg_actn table. Due dates are stored as "yyyy-MM-dd"; a contact or agenda
 * id of 0 is stored as NULL.
 */
public final class ActionItemDb extends DbAdapter {

	/**
	 * Shared by both lists. Columns: 0 actn_id as _id, 1 itr_id, 2 part_id, 3 name, 4 desc,
	 * 5 duedt, 6 status, 7 title (of the meeting), 8 diff (days from today to the due date),
	 * 9 agnd_id, 10 actn_agnd (the linked agenda text), 11 comments.
	 */
	private final String listSql = "SELECT a.actn_id AS _id, a.itr_id, a.part_id, p.name AS name, a.desc AS \"desc\", %s AS duedt, "
			+ "a.status AS status, m.title AS title, julianday(a.duedt)-julianday('now','localtime','start of day') AS diff, "
			+ "a.agnd_id, g.desc AS actn_agnd, a.comments AS comments FROM mtg_actn a "
			+ "LEFT OUTER JOIN part_mstr p ON p.part_id=a.part_id LEFT OUTER JOIN mtg_agnd g ON g.agnd_id=a.agnd_id "
			+ "JOIN mtg_itrn i ON i.itr_id=a.itr_id JOIN mtg_mstr m ON m.mtg_id=i.mtg_id ";

	/**
	 * For a stored value shaped yyyy-MM-dd, substr positions 1 to 4 give the year, 6 to 7 the
	 * month and 9 to 10 the day. nullif turns an empty due date into NULL, so all three parts come
	 * back null rather than as empty text.
	 */
	private final String itemSql = "SELECT a.actn_id, a.itr_id, a.part_id, p.name, a.desc, substr(nullif(a.duedt,''),1,4), "
			+ "substr(nullif(a.duedt,''),6,2), substr(nullif(a.duedt,''),9,2), a.status, a.agnd_id, a.comments "
			+ "FROM mtg_actn a LEFT OUTER JOIN part_mstr p ON p.part_id=a.part_id WHERE a.actn_id=?";

	public ActionItemDb(Context context) {
		super(context);
	}

	/**
	 * One meeting's action items, ordered by due date when byDueDate is set, else by actn_id
	 * (rearranging rewrites the rows in place in that order). duedt is shown in date format
	 * dateFmtIdx: "0" yyyy-MM-dd (as stored), "1" MM-dd-yyyy, "2" dd-MM-yyyy.
	 */
	public final Cursor fetchActionItems(long itrId, String dateFmtIdx, boolean byDueDate) {
		// Only itrId is bound as a parameter. When sorting by due date, a.actn_id breaks ties
		// between items that share the same date, so their order stays stable.
		return this.database.rawQuery(String.format(this.listSql, dateSql("a.duedt", dateFmtIdx))
				+ "WHERE a.itr_id=? ORDER BY " + (byDueDate ? "a.duedt, a.actn_id" : "a.actn_id"),
				new String[] { String.valueOf(itrId) });
	}

	/**
	 * The action items of all meetings for the tracking list, in the columns of the per-meeting
	 * list with duedt in date format dateFmtIdx. fromYmd and toYmd are "yyyyMMdd" bounds of the due
	 * date; the patterns are LIKE patterns; sortClause is the ORDER BY clause, such as "diff ASC".
	 */
	public final Cursor fetchActionItems(String fromYmd, String toYmd, String titleLike, String descLike,
			String nameLike, String statusLike, String dateFmtIdx, String sortClause, String commentsLike) {
		// Dashes are stripped from the stored date so it compares as text with the yyyyMMdd
		// bounds, and BETWEEN includes both ends. A NULL duedt makes replace return NULL, which
		// drops the row. ifnull turns a missing name, status or comments into '', so a '%' pattern
		// still matches rows where those are NULL.
		return this.database.rawQuery(String.format(this.listSql, dateSql("a.duedt", dateFmtIdx))
				+ "WHERE replace(a.duedt,'-','') BETWEEN ? AND ? AND m.title LIKE ? AND a.desc LIKE ? "
				+ "AND ifnull(p.name,'') LIKE ? AND ifnull(a.status,'') LIKE ? AND ifnull(a.comments,'') LIKE ? "
				+ "ORDER BY " + sortClause,
				new String[] { fromYmd, toYmd, titleLike, descLike, nameLike, statusLike, commentsLike });
	}

	/**
	 * Columns: 0 actn_id, 1 itr_id, 2 part_id, 3 name, 4 desc, 5 to 7 due year, month and day
	 * (null without a due date), 8 status, 9 agnd_id, 10 comments. Positioned on its row, if
	 * there is one.
	 */
	public final Cursor fetchActionItem(long actnId) {
		// The caller owns the returned cursor and must close it.
		final Cursor cursor = this.database.rawQuery(this.itemSql, new String[] { String.valueOf(actnId) });
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Rows [desc, assignee name or "", due date] of a meeting's action items with this status, or
	 * null when there are none.
	 */
	public final String[][] fetchActionItemsByStatus(long itrId, String status) {
		// ifnull makes the assignee and the due date '' when they are missing, so only the desc
		// cell of a row can be null.
		final Cursor cursor = this.database.rawQuery("SELECT a.desc, ifnull(p.name,''), ifnull(a.duedt,'') FROM mtg_actn a "
				+ "LEFT OUTER JOIN part_mstr p ON p.part_id=a.part_id WHERE a.itr_id=? AND a.status=? ORDER BY a.actn_id",
				new String[] { String.valueOf(itrId), status });
		// null, not an empty array, is what tells the caller there were no matches.
		String[][] rows = null;
		if (cursor.getCount() > 0) {
			rows = new String[cursor.getCount()][];
			// The cursor starts before its first row, so moveToNext visits each row once, and i
			// fills rows in the query's actn_id order.
			for (int i = 0; cursor.moveToNext(); i++) {
				rows[i] = new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) };
			}
		}
		// Closed here because only the copied strings leave the method.
		cursor.close();
		return rows;
	}

	/**
	 * Returns the new actn_id, or -1 if the insert fails.
	 */
	public final long insertActionItem(long itrId, long partId, String desc, String duedt, String status,
			long agndId, String comments) {
		// Shares values with update, so an insert and an update write the same seven columns with
		// the same 0-to-NULL rule.
		return this.database.insert("mtg_actn", null, values(itrId, partId, desc, duedt, status, agndId, comments));
	}

	/**
	 * Rewrites every column except actn_id. Returns false when no row has this actnId.
	 */
	public final boolean update(long actnId, long itrId, long partId, String desc, String duedt, String status,
			long agndId, String comments) {
		return this.database.update("mtg_actn", values(itrId, partId, desc, duedt, status, agndId, comments),
				"actn_id=?", new String[] { String.valueOf(actnId) }) > 0;
	}

	/**
	 * itr_id is stored exactly as given, even when it is 0, while part_id and agnd_id go through
	 * putId.
	 */
	private static ContentValues values(long itrId, long partId, String desc, String duedt, String status,
			long agndId, String comments) {
		final ContentValues values = new ContentValues();
		values.put("itr_id", Long.valueOf(itrId));
		putId(values, "part_id", partId);
		values.put("desc", desc);
		values.put("duedt", duedt);
		values.put("status", status);
		putId(values, "agnd_id", agndId);
		values.put("comments", comments);
		return values;
	}

	/**
	 * Example: an id of 7 stores 7, while 0 stores NULL, so the column holds no id instead of
	 * pointing at row 0.
	 */
	private static void putId(ContentValues values, String column, long id) {
		if (id != 0L) {
			values.put(column, Long.valueOf(id));
		} else {
			values.putNull(column);
		}
	}

	/**
	 * Returns true when a row was removed, false for an unknown actnId.
	 */
	public final boolean deleteActionItem(long actnId) {
		return this.database.delete("mtg_actn", "actn_id=?", new String[] { String.valueOf(actnId) }) > 0;
	}

	/**
	 * Changes only the agenda link; 0 removes it.
	 */
	public final boolean linkAgenda(long actnId, long agndId) {
		// Only agnd_id is put into values, so the update leaves every other column untouched.
		final ContentValues values = new ContentValues();
		putId(values, "agnd_id", agndId);
		return this.database.update("mtg_actn", values, "actn_id=?", new String[] { String.valueOf(actnId) }) > 0;
	}

	/**
	 * Moves the action item to another meeting.
	 */
	public final boolean linkActionItemMeeting(long actnId, long itrId) {
		// Only itr_id is written; the due date, status and agenda link stay as they were.
		final ContentValues values = new ContentValues();
		values.put("itr_id", Long.valueOf(itrId));
		return this.database.update("mtg_actn", values, "actn_id=?", new String[] { String.valueOf(actnId) }) > 0;
	}

	/**
	 * queryNumEntries returns a long, which is narrowed to int here.
	 */
	public final int countActionItems(long itrId) {
		return (int) DatabaseUtils.queryNumEntries(this.database, "mtg_actn", "itr_id=?",
				new String[] { String.valueOf(itrId) });
	}

	/**
	 * Moves every action item linked to an old agenda id onto the new id at the same index. All
	 * matches are collected before any update, so a swap such as [3,5] to [5,3] holds.
	 */
	public final void reassignAgenda(ArrayList<Long> oldIds, ArrayList<Long> newIds) {
		// These two lists run in parallel: index j pairs an action item id with the agenda id it
		// moves to.
		final ArrayList<Long> actnIds = new ArrayList<Long>();
		final ArrayList<Long> agndIds = new ArrayList<Long>();
		// newIds needs an entry at every index of oldIds that has matching rows, or newIds.get
		// throws.
		for (int i = 0; i < oldIds.size(); i++) {
			final Cursor cursor = this.database.query("mtg_actn", new String[] { "actn_id" }, "agnd_id=?",
					new String[] { String.valueOf(oldIds.get(i)) }, null, null, null);
			while (cursor.moveToNext()) {
				actnIds.add(Long.valueOf(cursor.getLong(0)));
				agndIds.add(newIds.get(i));
			}
			cursor.close();
		}
		// Trace for old [3,5] and new [5,3], with item A on 3 and item B on 5: the pairs (A,5) and
		// (B,3) are collected, then A is written to 5 and B to 3. Updating inside the first loop
		// would move A to 5, and the query for 5 would then move both A and B to 3.
		for (int j = 0; j < actnIds.size(); j++) {
			linkAgenda(actnIds.get(j).longValue(), agndIds.get(j).longValue());
		}
	}
}
