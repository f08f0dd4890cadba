/*
 * Runs queries on part_mstr through the database field inherited from DbAdapter, matching rows by
 * part_id or by selection arguments passed separately from the SQL. The shared columns array
 * repeats part_id as _id, the column name CursorAdapter requires, so the cursors from findContact
 * and searchContacts can back a list directly. Callers own and must close the cursors they
 * receive; findByEmail closes its own.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Data access for the part_mstr table (contacts). Deleting a contact still listed as a
 * participant or assigned an action item is refused with an SQLiteConstraintException.
 */
public final class ContactDao extends DbAdapter {

	private final String[] columns = new String[] { "part_id", "name", "emailid", "desg", "org", "dept", "part_id AS _id" };

	public ContactDao(Context context) {
		super(context);
	}

	/**
	 * Returns the new part_id, or -1 if the insert fails.
	 */
	public final long addContact(String name, String email, String desg, String org, String dept) {
		return this.database.insert("part_mstr", null, contactValues(name, email, desg, org, dept));
	}

	/**
	 * All five fields are written on both insert and update, so a null argument stores NULL rather
	 * than keeping the old value.
	 */
	private static ContentValues contactValues(String name, String email, String desg, String org, String dept) {
		final ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("emailid", email);
		values.put("desg", desg);
		values.put("org", org);
		values.put("dept", dept);
		return values;
	}

	/**
	 * Returns the part_id of the first contact with this email, 0 if there is none.
	 */
	public final long findByEmail(String email) {
		// Ordering by part_id makes the match with the lowest id the one returned when several
		// contacts share an email.
		final Cursor cursor = this.database.query("part_mstr", new String[] { "part_id" }, "emailid=?",
				new String[] { email }, null, null, "part_id");
		long partId = 0L;
		if (cursor.moveToFirst()) {
			partId = cursor.getLong(0);
		}
		cursor.close();
		return partId;
	}

	/**
	 * Columns: 0 part_id, 1 name, 2 emailid, 3 desg, 4 org, 5 dept, 6 _id. Positioned on its row, if
	 * there is one.
	 */
	public final Cursor findContact(long partId) {
		final Cursor cursor = this.database.query("part_mstr", this.columns, "part_id=?",
				new String[] { String.valueOf(partId) }, null, null, null);
		// The result of moveToFirst is ignored and an empty cursor is still returned, so callers
		// check getCount before reading.
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The contacts matching all five LIKE patterns, in the columns of findContact, ordered by
	 * sortClause (such as "name ASC"; null keeps table order).
	 */
	public final Cursor searchContacts(String nameLike, String emailLike, String desgLike, String orgLike,
			String deptLike, String sortClause) {
		// ifnull turns NULL details into '', so a "%" pattern still matches them. name is not
		// wrapped, so a row whose name is NULL never matches.
		return this.database.query("part_mstr", this.columns,
				"name LIKE ? AND ifnull(emailid,'') LIKE ? AND ifnull(desg,'') LIKE ? AND ifnull(org,'') LIKE ? "
						+ "AND ifnull(dept,'') LIKE ?",
				new String[] { nameLike, emailLike, desgLike, orgLike, deptLike }, null, null, sortClause);
	}

	public final boolean updateContact(long partId, String name, String email, String desg, String org, String dept) {
		// The count of changed rows becomes true only when a row with this id existed.
		return this.database.update("part_mstr", contactValues(name, email, desg, org, dept), "part_id=?", new String[] { String.valueOf(partId) }) > 0;
	}

	public final boolean deleteContact(long partId) {
		// Returns false when no row has this id.
		return this.database.delete("part_mstr", "part_id=?", new String[] { String.valueOf(partId) }) > 0;
	}
}
