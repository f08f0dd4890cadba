/*
 * Creates and upgrades the SQLite schema for meetings: a meeting row has iterations, and each
 * iteration owns its participant links, agenda items, discussion notes and action items. Deleting
 * an iteration cascades to every row keyed by its itr_id. onUpgrade adds the columns each older
 * version lacks when moving straight to version 5.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes onUpgrade run for existing installs; each branch there only handles a
	 * jump straight to this value.
	 */
	private static final int DATABASE_VERSION = 5;

	static final String DATABASE_NAME = "data";

	DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Backups, exports and imports copy the database file itself, so every commit must be in
		// that file: no write-ahead log (the platform default since Android 9).
		setWriteAheadLoggingEnabled(false);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		// Only the title is stored per meeting; place, date and category live on each iteration
		// row in mtg_itrn.
		String createQuery = "create table mtg_mstr (mtg_id integer primary key autoincrement, "
				+ "title text not null);";
		db.execSQL(createQuery);

		createQuery = "create table mtg_itrn (itr_id integer primary key autoincrement, "
				+ "subtitle text, location text, date_time text, mtg_id integer not null, category text,"
				+ " FOREIGN KEY(mtg_id) REFERENCES mtg_mstr(mtg_id) ON DELETE CASCADE);";
		db.execSQL(createQuery);

		createQuery = "create table part_mstr (part_id integer primary key autoincrement, "
				+ "name text not null, emailid text, desg text, org text, dept text);";
		db.execSQL(createQuery);

		// part_id has no ON DELETE action, so while foreign keys are on, a contact still linked to
		// a meeting cannot be deleted.
		createQuery = "create table mtg_part (mtgpart_id integer primary key autoincrement, type text not null, part_id integer not null "
				+ "REFERENCES part_mstr(part_id), itr_id integer not null, FOREIGN KEY(itr_id) "
				+ "REFERENCES mtg_itrn(itr_id) ON DELETE CASCADE);";
		db.execSQL(createQuery);

		createQuery = "create table mtg_agnd (agnd_id integer primary key autoincrement, "
				+ "desc text not null, itr_id integer not null, "
				+ "FOREIGN KEY(itr_id) REFERENCES mtg_itrn(itr_id) ON DELETE CASCADE);";
		db.execSQL(createQuery);

		// agnd_id can be null: a discussion need not belong to an agenda item
		createQuery = "create table mtg_disc (disc_id integer primary key autoincrement, "
				+ "desc text not null, itr_id integer not null, "
				+ "agnd_id integer REFERENCES mtg_agnd(agnd_id), FOREIGN KEY(itr_id) "
				+ "REFERENCES mtg_itrn(itr_id) ON DELETE CASCADE);";
		db.execSQL(createQuery);

		// agnd_id can be null: an action item need not belong to an agenda item
		createQuery = "create table mtg_actn (actn_id integer primary key autoincrement, "
				+ "desc text not null, part_id integer REFERENCES part_mstr(part_id), duedt text, status text, comments text,"
				+ " itr_id integer not null, agnd_id integer REFERENCES mtg_agnd(agnd_id), FOREIGN KEY(itr_id) "
				+ "REFERENCES mtg_itrn(itr_id) ON DELETE CASCADE);";
		db.execSQL(createQuery);
		db.execSQL("PRAGMA foreign_keys=ON;");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Log.i("MtgMinDbAdapter", new StringBuilder("Upgrading database from version ")
				.append(oldVersion).append(" to ").append(newVersion)
				.toString());
		// Version 2 lacks all four columns, version 3 only category and comments, and version 4
		// only comments; each branch adds exactly what that version misses.
		if (oldVersion == 2 && newVersion == DbHelper.DATABASE_VERSION) {
			db.execSQL("ALTER TABLE mtg_itrn ADD COLUMN category text DEFAULT ''");
			// With foreign keys on, SQLite accepts an added column with a REFERENCES clause only
			// if its default is NULL, as it is in these two.
			db.execSQL("ALTER TABLE mtg_disc ADD COLUMN agnd_id integer REFERENCES mtg_agnd(agnd_id) DEFAULT NULL");
			db.execSQL("ALTER TABLE mtg_actn ADD COLUMN agnd_id integer REFERENCES mtg_agnd(agnd_id) DEFAULT NULL");
			// SQLite appends added columns at the end, so column positions in mtg_actn differ
			// between upgraded and freshly created databases.
			db.execSQL("ALTER TABLE mtg_actn ADD COLUMN comments text DEFAULT ''");
		}
		if (oldVersion == 3 && newVersion == DbHelper.DATABASE_VERSION) {
			db.execSQL("ALTER TABLE mtg_itrn ADD COLUMN category text DEFAULT ''");
			db.execSQL("ALTER TABLE mtg_actn ADD COLUMN comments text DEFAULT ''");
		}
		if (oldVersion == 4 && newVersion == DbHelper.DATABASE_VERSION) {
			db.execSQL("ALTER TABLE mtg_actn ADD COLUMN comments text DEFAULT ''");
		}
	}
}
