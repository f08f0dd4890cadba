/*
 * Exercises the agenda, action, discussion and participant editors against a real database seeded
 * with meeting 1, its iteration 7, agenda item 5 ("Budget") and contact 3 (Ann Lee). Each editor
 * is started with itr_id 7 plus an optional id extra, driven through its buttons, and then checked
 * two ways: by reading the tables back with one() and by reading the result intent its caller
 * would receive.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The item editors as MtgEdit starts them (its intent extras), driven through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class ItemEditorsTest {

	/**
	 * Opened through DbHelper on the application context, so rows the editors write can be read
	 * back here.
	 */
	private SQLiteDatabase db;

	@Before
	public void seed() {
		// The inserts run before any editor starts, so agenda and contact pickers already see
		// these rows.
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time) values (7, 1, '2026-03-01 10:00')");
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget', 7)");
		db.execSQL("insert into part_mstr (part_id, name, emailid) values (3, 'Ann Lee', 'ann@example.com')");
	}

	/**
	 * Returns the first column of the first row as a string, or the marker "<no row>" when the
	 * query is empty. A SQL NULL comes back as Java null, which discussionEditClearsTheAgendaLink
	 * relies on.
	 */
	private String one(String sql) {
		Cursor c = db.rawQuery(sql, null);
		String value = c.moveToFirst() ? c.getString(0) : "<no row>";
		c.close();
		return value;
	}

	/**
	 * Extras come as name/value pairs, and every value must be a Long or the cast fails. itr_id is
	 * always 7. An odd count of arguments would index past the end of the array.
	 */
	private static Intent intent(Class<?> editor, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
		intent.putExtra("itr_id", Long.valueOf(7L));
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Long) extras[i + 1]);
		}
		return intent;
	}

	/**
	 * The calling activity is set on the instance before setup(), so it is already in place while
	 * the editor runs its lifecycle and later sets a result.
	 */
	private static <T extends Activity> T start(Class<T> editor, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(editor, intent);
		// MtgEdit starts the editors for a result
		shadowOf(controller.get()).setCallingActivity(new ComponentName("com.dalralia.minutespro", "com.dalralia.minutespro.MtgEdit"));
		return controller.setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Idling the main looper lets posted work, such as dialogs and async results, finish before
	 * the test asserts.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void agendaSaveMoreClearsTheFormAndCreateActionReturnsTheNewItem() {
		MtgAgnd agnd = start(MtgAgnd.class, intent(MtgAgnd.class));
		// Saving with an empty description must add no agenda row.
		click(agnd, R.id.agnd_save);
		assertEquals("0", one("select count(*) from mtg_agnd where itr_id=7 and agnd_id<>5"));
		type(agnd, R.id.agnd, "Hiring");
		// "Save more" stores "Hiring" and empties the field for the next entry.
		click(agnd, R.id.agnd_savemore);
		assertEquals("", ((EditText) agnd.findViewById(R.id.agnd)).getText().toString());
		type(agnd, R.id.agnd, "Office move");
		click(agnd, R.id.agnd_create_actn);
		// group_concat over a subquery ordered by agnd_id lists the new descriptions in the order
		// they were inserted, leaving out seed row 5.
		assertEquals("Hiring|Office move", one("select group_concat(desc, '|') from (select desc from mtg_agnd where agnd_id<>5 order by agnd_id)"));
		Intent result = shadowOf(agnd).getResultIntent();
		assertTrue(result.getBooleanExtra("addAction", false));
		// The result carries the id of the item just created, which is the largest agnd_id.
		assertEquals(one("select max(agnd_id) from mtg_agnd"), String.valueOf(result.getLongExtra("mMtgAgndID", 0)));
		assertTrue(agnd.isFinishing());
	}

	@Test
	public void agendaEditUpdatesTheRow() {
		// Passing agnd_id 5 with its desc opens the editor in edit mode. A total count of 1
		// afterwards proves the save updated row 5 instead of inserting a new one.
		Intent intent = intent(MtgAgnd.class, "agnd_id", 5L);
		intent.putExtra("desc", "Budget");
		MtgAgnd agnd = start(MtgAgnd.class, intent);
		assertEquals("Budget", ((EditText) agnd.findViewById(R.id.agnd)).getText().toString());
		type(agnd, R.id.agnd, "Budget 2027");
		click(agnd, R.id.agnd_save);
		assertEquals("Budget 2027", one("select desc from mtg_agnd where agnd_id=5"));
		assertEquals("1", one("select count(*) from mtg_agnd"));
		assertEquals(Activity.RESULT_OK, shadowOf(agnd).getResultCode());
	}

	@Test
	public void actionFromAgendaWithPickedContactAndDueDateReturnsAddDiscussion() {
		// Runs AsyncTasks inline so the contact suggestions are loaded by the time setup()
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MtgActn actn = start(MtgActn.class, intent(MtgActn.class, "agnd_id", 5L));
		assertEquals("Budget", ((TextView) actn.findViewById(R.id.actn_agndlink)).getText().toString());
		// the contact suggestions (LoadTask) and picking one of them
		AutoCompleteTextView assigned = (AutoCompleteTextView) actn.findViewById(R.id.assigned);
		// A throwaway ListView hosts the field's adapter so its click listener can be called as
		// the dropdown would. Exactly one suggestion, the seeded Ann Lee, is expected.
		ListView list = new ListView(actn);
		list.setAdapter(assigned.getAdapter());
		assertEquals(1, list.getCount());
		assigned.getOnItemClickListener().onItemClick(list, null, 0, 0);
		assertEquals("Ann Lee", assigned.getText().toString());
		type(actn, R.id.actn, "Draft the budget");
		click(actn, R.id.mtgactn_change_duedt);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so (2026, 2, 7) is stored as duedt 2026-03-07.
		picker.updateDate(2026, 2, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		click(actn, R.id.actn_save_add_disc);
		// The row joins the typed text, picked contact 3, chosen date, default status "Open" and
		// agenda 5 from the extra.
		assertEquals("Draft the budget|3|2026-03-07|Open|5", one("select desc||'|'||part_id||'|'||duedt||'|'||status||'|'||agnd_id from mtg_actn"));
		// Picking an existing contact must not add a new one.
		assertEquals("1", one("select count(*) from part_mstr"));
		Intent result = shadowOf(actn).getResultIntent();
		assertTrue(result.getBooleanExtra("addDisc", false));
		assertEquals(5L, result.getLongExtra("mActnAgndID", 0));
	}

	@Test
	public void actionEditLinksANewTypedAgendaAndANewContact() {
		db.execSQL("insert into mtg_actn (actn_id, desc, part_id, duedt, status, itr_id, agnd_id, comments) values (9, 'Call bank', 3, '2026-04-02', 'Open', 7, 5, '')");
		MtgActn actn = start(MtgActn.class, intent(MtgActn.class, "actn_id", 9L));
		assertEquals("Call bank", ((EditText) actn.findViewById(R.id.actn)).getText().toString());
		// Bob Roe is not in part_mstr, so saving creates him. Clicking closed sets the status to
		// Closed. actn_agndnew swaps the agenda link for a text field, and "Loans" is saved as a
		// new agenda row for iteration 7, whose id the action then takes.
		type(actn, R.id.assigned, "Bob Roe");
		click(actn, R.id.closed);
		click(actn, R.id.actn_agndnew);
		type(actn, R.id.actn_agndlink_edit, "Loans");
		click(actn, R.id.actn_save);
		String newAgnd = one("select agnd_id from mtg_agnd where desc='Loans' and itr_id=7");
		String bob = one("select part_id from part_mstr where name='Bob Roe'");
		assertEquals("Call bank|" + bob + "|2026-04-02|Closed|" + newAgnd, one("select desc||'|'||part_id||'|'||duedt||'|'||status||'|'||agnd_id from mtg_actn where actn_id=9"));
		assertTrue(actn.isFinishing());
	}

	@Test
	public void discussionLinkedToPickedAgendaThenNewAgendaAndAddAction() {
		// An agnd_id of 0 starts the discussion with no linked agenda.
		MtgDisc disc = start(MtgDisc.class, intent(MtgDisc.class, "agnd_id", 0L));
		click(disc, R.id.disc_agndpick);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// The picker lists iteration 7's agenda items, and its only item, Budget (id 5), is at
		// position 0.
		shadowOf(picker.getListView()).performItemClick(0);
		ShadowLooper.idleMainLooper();
		assertEquals("Budget", ((TextView) disc.findViewById(R.id.disc_agndlink)).getText().toString());
		type(disc, R.id.disc, "Costs are up");
		// "Save more" keeps the agenda link and empties only the text field.
		click(disc, R.id.disc_savemore);
		assertEquals("Costs are up|5", one("select desc||'|'||agnd_id from mtg_disc"));
		assertEquals("", ((EditText) disc.findViewById(R.id.disc)).getText().toString());
		type(disc, R.id.disc, "Need a new office");
		// The new agenda "Office" is created on save. Its id is stored on the discussion and
		// returned as mDiscAgndID together with addAction.
		click(disc, R.id.disc_agndnew);
		type(disc, R.id.disc_agndlink_edit, "Office");
		click(disc, R.id.disc_save_add_actn);
		String office = one("select agnd_id from mtg_agnd where desc='Office'");
		assertEquals(office, one("select agnd_id from mtg_disc where desc='Need a new office'"));
		Intent result = shadowOf(disc).getResultIntent();
		assertTrue(result.getBooleanExtra("addAction", false));
		assertEquals(office, String.valueOf(result.getLongExtra("mDiscAgndID", 0)));
	}

	@Test
	public void discussionEditClearsTheAgendaLink() {
		db.execSQL("insert into mtg_disc (disc_id, desc, itr_id, agnd_id) values (4, 'Costs', 7, 5)");
		MtgDisc disc = start(MtgDisc.class, intent(MtgDisc.class, "disc_id", 4L));
		assertEquals("Costs", ((EditText) disc.findViewById(R.id.disc)).getText().toString());
		assertEquals("Budget", ((TextView) disc.findViewById(R.id.disc_agndlink)).getText().toString());
		// Clearing the link stores SQL NULL in agnd_id, which one() returns as null.
		click(disc, R.id.disc_agndclear);
		click(disc, R.id.disc_save);
		assertNull(one("select agnd_id from mtg_disc where disc_id=4"));
		assertTrue(disc.isFinishing());
	}

	@Test
	public void participantsAddedByNameAndEditedAsMinuteTaker() {
		MtgPart part = start(MtgPart.class, intent(MtgPart.class));
		// The name is matched to existing contact 3, so no new contact is made.
		type(part, R.id.part_name, "Ann Lee");
		click(part, R.id.part_savemore);
		// Adding the same name a second time leaves a single row for Ann, so the list holds Ann
		// then Bob.
		type(part, R.id.part_name, "Ann Lee");
		click(part, R.id.part_savemore);
		type(part, R.id.part_name, "Bob Roe");
		click(part, R.id.part_save);
		assertEquals("3:A  |" + one("select part_id from part_mstr where name='Bob Roe'") + ":A  ",
				one("select group_concat(part_id||':'||type, '|') from (select * from mtg_part where itr_id=7 order by mtgpart_id)"));
		String annRow = one("select mtgpart_id from mtg_part where part_id=3");
		// Reopening with Ann's mtgpart_id edits that row. The minute-taker toggle changes its type
		// from "A  " to "AMY", and the count stays at 2.
		part = start(MtgPart.class, intent(MtgPart.class, "mtgpart_id", Long.valueOf(annRow)));
		assertEquals("Ann Lee", ((TextView) part.findViewById(R.id.part_name)).getText().toString());
		click(part, R.id.part_minute_taker);
		click(part, R.id.part_save);
		assertEquals("3:AMY", one("select part_id||':'||type from mtg_part where mtgpart_id=" + annRow));
		assertEquals("2", one("select count(*) from mtg_part"));
	}
}
