/*
 * Reads and writes meeting occurrences in mtg_itrn, each joined to its title row in mtg_mstr by
 * mtg_id. Inserts and updates share one ContentValues builder, so both always write the same five
 * columns. fetchIteration splits date_time into its parts for the edit form. queryMeetings builds
 * the filtered, sorted list by putting a date-display expression and a caller-supplied ORDER BY
 * clause into fixed SQL.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Data access for the mtg_itrn table: one row per meeting, under its title in mtg_mstr. The
 * meeting's attachment list ("~" separated paths) is kept in the subtitle column.
 */
public final class MeetingsDb extends DbAdapter {

	/**
	 * The substr offsets rely on date_time having the shape "yyyy-MM-dd HH:mm". Characters 1-4 are
	 * the year, 6-7 the month, 9-10 the day, 12-13 the hour and 15-16 the minute.
	 */
	private final String meetingSql = "SELECT a.itr_id, b.title, a.subtitle, a.location, substr(a.date_time,1,4) AS year, "
			+ "substr(a.date_time,6,2) AS month, substr(a.date_time,9,2) AS day, substr(a.date_time,12,2) AS hour, "
			+ "substr(a.date_time,15,2) AS minute, a.date_time, a.category, a.mtg_id FROM mtg_itrn a, mtg_mstr b "
			+ "WHERE a.mtg_id=b.mtg_id AND a.itr_id=?";

	/**
	 * %s takes the date-display expression. diff is a fractional day count, negative for past
	 * meetings. Stripping the dashes from the first ten characters gives a fixed-width "yyyyMMdd"
	 * string, so BETWEEN compares dates correctly as text. ifnull turns a null location or
	 * category into '', which the "%" pattern still matches. The SQL ends with ORDER BY, so a sort
	 * clause must always be appended.
	 */
	private final String listSql = "SELECT a.itr_id AS _id, b.title, a.subtitle, a.location, %s AS date_time, a.mtg_id, "
			+ "julianday(a.date_time)-julianday('now','localtime') AS diff, a.category FROM mtg_itrn a, mtg_mstr b "
			+ "WHERE a.mtg_id=b.mtg_id AND replace(substr(a.date_time,1,10),'-','') BETWEEN ? AND ? "
			+ "AND b.title LIKE ? AND ifnull(a.location,'') LIKE ? AND ifnull(a.category,'') LIKE ? ORDER BY ";

	public MeetingsDb(Context context) {
		super(context);
	}

	/**
	 * dateTime has the form "yyyy-MM-dd HH:mm". Returns the new itr_id, or -1 if the insert fails.
	 */
	public final long insertIteration(long mtgId, String attachments, String location, String dateTime,
			String category) {
		return this.database.insert("mtg_itrn", null,
				values(mtgId, attachments, location, dateTime, category));
	}

	public final boolean updateIteration(long itrId, long mtgId, String attachments, String location,
			String dateTime, String category) {
		return this.database.update("mtg_itrn", values(mtgId, attachments, location, dateTime, category),
				"itr_id=?", new String[] { String.valueOf(itrId) }) > 0;
	}

	/**
	 * attachments goes into the subtitle column, as the class comment describes.
	 */
	private static ContentValues values(long mtgId, String attachments, String location, String dateTime,
			String category) {
		final ContentValues values = new ContentValues();
		values.put("mtg_id", Long.valueOf(mtgId));
		values.put("subtitle", attachments);
		values.put("location", location);
		values.put("date_time", dateTime);
		values.put("category", category);
		return values;
	}

	public final boolean updateAttachments(long itrId, String attachments) {
		final ContentValues values = new ContentValues();
		values.put("subtitle", attachments);
		return this.database.update("mtg_itrn", values, "itr_id=?",
				new String[] { String.valueOf(itrId) }) > 0;
	}

	/**
	 * Deletes the meeting; its participants, agenda, discussion and action items go with it (ON
	 * DELETE CASCADE).
	 */
	public final boolean deleteMeeting(long itrId) {
		return this.database.delete("mtg_itrn", "itr_id=?", new String[] { String.valueOf(itrId) }) > 0;
	}

	/**
	 * Columns: 0 itr_id, 1 title, 2 attachments, 3 location, 4 to 8 year, month, day, hour and
	 * minute of date_time, 9 date_time, 10 category, 11 mtg_id. The cursor is not moved.
	 */
	public final Cursor fetchIteration(long itrId) {
		return this.database.rawQuery(this.meetingSql, new String[] { String.valueOf(itrId) });
	}

	/**
	 * Column 0 holds each location once, for the location suggestions.
	 */
	public final Cursor fetchLocations() {
		return distinct("location");
	}

	/**
	 * Column 0 holds each category once, for the category suggestions.
	 */
	public final Cursor fetchCategories() {
		return distinct("category");
	}

	private Cursor distinct(String column) {
		// The column name is joined into the SQL, so it must be a column name; only the two
		// constants above are passed. A NULL fails the <>'' test just as an empty string does, so
		// both are left out of the suggestions.
		return this.database.query(true, "mtg_itrn", new String[] { column }, column + "<>''", null,
				null, null, column, null);
	}

	/**
	 * The meeting list: _id, title, location, date_time and category by name (columns 0, 1, 3, 4
	 * and 7), and diff, the days from now to the meeting. fromYmd and toYmd are "yyyyMMdd" bounds
	 * of the meeting date; the three patterns are LIKE patterns; sortClause is the ORDER BY clause
	 * the list builds from its headers, such as "diff DESC". date_time shows its date in date
	 * format dateFmtIdx.
	 */
	public final Cursor queryMeetings(String fromYmd, String toYmd, String titleLike, String locationLike,
			String dateFmtIdx, String sortClause, String categoryLike) {
		// sortClause is appended as raw SQL, not bound. The five ? values bind in order: fromYmd,
		// toYmd, titleLike, locationLike, categoryLike. dateFmtIdx takes no placeholder; it only
		// chooses the display expression.
		return this.database.rawQuery(String.format(this.listSql, dateSql("a.date_time", dateFmtIdx)) + sortClause,
				new String[] { fromYmd, toYmd, titleLike, locationLike, categoryLike });
	}
}
