/*
 * Builds a version 2 schema by hand in a cache file, with one title, one meeting and one action
 * item. It then imports the file through ActionItemDb.importDatabase and reads it back through the
 * current adapters, showing that the import upgrades the file and gives old rows values in the
 * columns that version 2 lacks.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	@Test
	public void aVersion2BackupIsImportedAndUpgraded() {
		final Context context = RuntimeEnvironment.getApplication();
		final File old = new File(context.getCacheDir(), "v2.db");
		final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
		db.execSQL("create table mtg_mstr (mtg_id integer primary key autoincrement, title text not null)");
		db.execSQL("create table mtg_itrn (itr_id integer primary key autoincrement, subtitle text, location text, date_time text, mtg_id integer not null)");
		db.execSQL("create table part_mstr (part_id integer primary key autoincrement, name text not null, emailid text, desg text, org text, dept text)");
		db.execSQL("create table mtg_part (mtgpart_id integer primary key autoincrement, type text not null, part_id integer not null, itr_id integer not null)");
		db.execSQL("create table mtg_agnd (agnd_id integer primary key autoincrement, desc text not null, itr_id integer not null)");
		db.execSQL("create table mtg_disc (disc_id integer primary key autoincrement, desc text not null, itr_id integer not null)");
		db.execSQL("create table mtg_actn (actn_id integer primary key autoincrement, desc text not null, part_id integer, duedt text, status text, itr_id integer not null)");
		db.execSQL("insert into mtg_mstr values (1, 'Board')");
		db.execSQL("insert into mtg_itrn values (7, 'a.pdf~', 'Room 1', '2026-03-05 09:30', 1)");
		db.execSQL("insert into mtg_actn values (4, 'Draft', null, '2026-03-20', 'Open', 7)");
		// Only the stored version tells the importer which schema it is reading, so it must match
		// the tables built above.
		db.setVersion(2);
		db.close();

		// as MeetingMinutesActivity's database import (ImportFilesTask) does
		final ActionItemDb actions = new ActionItemDb(context);
		actions.open();
		assertTrue(actions.importDatabase(old.getPath()));
		final MeetingsDb meetings = new MeetingsDb(context);
		meetings.open();
		Cursor c = meetings.fetchIteration(7);
		assertTrue(c.moveToFirst());
		// The subtitle text survives unchanged, and index 10, a column version 2 lacks, reads back
		// empty for the old row.
		assertEquals("Board|a.pdf~|", c.getString(1) + "|" + c.getString(2) + "|" + c.getString(10));
		c.close();
		// Format "2" turns the stored due date 2026-03-20 into the day-first 20-03-2026.
		c = actions.fetchActionItems(7, "2", false);
		assertTrue(c.moveToFirst());
		// Index 11 reads empty and index 9 reads 0; the test expects these values for the upgraded
		// row, and 0 at index 9 is also what getLong returns for NULL.
		assertEquals("Draft|20-03-2026||0", c.getString(4) + "|" + c.getString(5) + "|" + c.getString(11) + "|" + c.getLong(9));
		c.close();
		meetings.close();
		actions.close();
	}
}
