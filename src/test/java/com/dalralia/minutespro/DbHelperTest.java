package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	private static long count(SQLiteDatabase db, String table) {
		return android.database.DatabaseUtils.queryNumEntries(db, table);
	}

	@Test
	public void deletingAMeetingCascadesAndAContactInUseIsKept() {
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("PRAGMA foreign_keys=ON;");
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, subtitle) values (7, 1, 'Q1')");
		db.execSQL("insert into part_mstr (part_id, name) values (3, 'Ann')");
		db.execSQL("insert into mtg_part (type, part_id, itr_id) values ('A', 3, 7)");
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget', 7)");
		db.execSQL("insert into mtg_disc (desc, itr_id, agnd_id) values ('Talked', 7, 5)");
		db.execSQL("insert into mtg_actn (desc, part_id, itr_id, agnd_id) values ('Do it', 3, 7, 5)");
		try {
			db.execSQL("delete from part_mstr where part_id=3");
			fail("a contact still in use was deleted");
		} catch (SQLiteConstraintException expected) {
			// refused by the foreign key
		}
		db.execSQL("delete from mtg_mstr where mtg_id=1");
		for (String table : new String[] {"mtg_itrn", "mtg_part", "mtg_agnd", "mtg_disc", "mtg_actn"}) {
			assertEquals(table, 0, count(db, table));
		}
		assertEquals(1, count(db, "part_mstr"));
	}
}
