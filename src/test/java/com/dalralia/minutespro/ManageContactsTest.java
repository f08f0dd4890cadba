/*
 * Seeds three contacts whose names differ in case, one meeting with two iterations, and two
 * participations by contact 1, then opens ManageContacts with AsyncTasks run inline. Tests drive
 * header sorting, the column-width dialog, single and multi delete, filtered CSV export and CSV
 * import. They read both the adapter's current cursor and the table directly.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import au.com.bytecode.opencsv.CSVReader;

/** The contact list as the main screen's menu starts it: sort, widths, delete, export, import. */
@RunWith(RobolectricTestRunner.class)
public class ManageContactsTest {

	private SQLiteDatabase db;
	private ManageContacts contacts;

	@Before
	public void seed() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Cy Doe (id 1) takes part in both iterations, so deleting him is refused and his export
		// row has counts. Bob and ann have no participations.
		db.execSQL("insert into part_mstr (part_id, name, emailid, desg, org, dept) values (1, 'Cy Doe', 'x@c.org', 'Dev', 'Beta', 'IT')");
		db.execSQL("insert into part_mstr (part_id, name, emailid, desg, org, dept) values (2, 'ann Lee', 'z@a.org', 'CFO', 'Acme', 'Fin')");
		db.execSQL("insert into part_mstr (part_id, name, emailid, desg, org, dept) values (3, 'Bob Roe', 'y@b.org', 'CEO', 'Acme', 'Board')");
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time) values (7, 1, '2026-03-01 10:00')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time) values (8, 1, '2026-04-01 10:00')");
		db.execSQL("insert into mtg_part (type, part_id, itr_id) values ('ATY', 1, 7)");
		db.execSQL("insert into mtg_part (type, part_id, itr_id) values ('AT ', 1, 8)");
		contacts = Robolectric.buildActivity(ManageContacts.class,
				new Intent(RuntimeEnvironment.getApplication(), ManageContacts.class)).setup().get();
	}

	private String one(String sql) {
		Cursor c = db.rawQuery(sql, null);
		String value = c.moveToFirst() ? c.getString(0) : "<no row>";
		c.close();
		return value;
	}

	/**
	 * Reads the cursor the adapter holds at call time, since every sort or filter swaps in a new
	 * one.
	 */
	private String names() {
		Cursor c = ((CursorAdapter) contacts.getListAdapter()).getCursor();
		StringBuilder names = new StringBuilder();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			names.append(c.getString(c.getColumnIndex("name"))).append('|');
		}
		return names.toString();
	}

	private void clickHeader(int id) {
		contacts.findViewById(id).performClick();
	}

	@Test
	public void listSortsByEachColumnAndKeepsTheSavedWidths() {
		// The default sort is name ascending, ignoring case, so "ann Lee" comes first. ▲ marks
		// ascending.
		assertEquals("ann Lee|Bob Roe|Cy Doe|", names());
		assertEquals("Name \u25B2", ((TextView) contacts.findViewById(R.id.manage_contacts_header_name)).getText().toString());
		final Cursor shown = ((CursorAdapter) contacts.getListAdapter()).getCursor();
		// Sorting swaps in a new cursor and closes the old one.
		clickHeader(R.id.manage_contacts_header_email);
		assertTrue(shown.isClosed());
		// The first click sorts by email ascending: x@c, y@b, z@a. The second click on the same
		// header reverses the order and shows ▼.
		assertEquals("Cy Doe|Bob Roe|ann Lee|", names());
		clickHeader(R.id.manage_contacts_header_email);
		assertEquals("ann Lee|Bob Roe|Cy Doe|", names());
		assertEquals("Email Id \u25BC", ((TextView) contacts.findViewById(R.id.manage_contacts_header_email)).getText().toString());
		// Designation ascending is CEO, CFO, Dev.
		clickHeader(R.id.manage_contacts_header_desg);
		assertEquals("Bob Roe|ann Lee|Cy Doe|", names());
		// Bob and ann share org Acme, so only Cy's last place under Beta is fixed.
		clickHeader(R.id.manage_contacts_header_org);
		assertTrue(names().endsWith("Cy Doe|"));
		// Department ascending is Board, Fin, IT.
		clickHeader(R.id.manage_contacts_header_dept);
		assertEquals("Bob Roe|ann Lee|Cy Doe|", names());
		// add from the menu, edit by tapping a row: both open EditContact
		shadowOf(contacts).clickMenuItem(R.id.manage_contacts_menu_add);
		// Add passes part_id 0 to EditContact.
		assertEquals(0L, shadowOf(contacts).getNextStartedActivityForResult().intent.getLongExtra("part_id", -1));
		// Under the department sort, row 0 is Bob Roe with id 3.
		shadowOf(contacts.getListView()).performItemClick(0);
		Intent edit = shadowOf(contacts).getNextStartedActivityForResult().intent;
		assertEquals(EditContact.class.getName() + "|3", edit.getComponent().getClassName() + "|" + edit.getLongExtra("part_id", -1));

		shadowOf(contacts).clickMenuItem(R.id.manage_contacts_menu_adjust_cols);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.contacts_adjust_cols_name)).setProgress(40);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With only the name bar changed, the positive button leaves the dialog open. After the
		// email bar is changed too, both widths are saved.
		assertTrue(dialog.isShowing());
		((SeekBar) dialog.findViewById(R.id.contacts_adjust_cols_email)).setProgress(9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(40, new AppSettings(contacts).getNameColumnWidth());
		assertEquals(9, new AppSettings(contacts).getEmailColumnWidth());
		// The saved name width is applied as the layout weight of each row's name view: 40 becomes
		// a weight of 40.
		TextView name = (TextView) contacts.getListAdapter().getView(0, null, contacts.getListView()).findViewById(R.id.manage_contacts_name);
		assertEquals(40f, ((android.widget.LinearLayout.LayoutParams) name.getLayoutParams()).weight, 0f);
	}

	@Test
	public void deletingSeveralRefusesAContactStillUsedAsParticipant() throws Exception {
		final ListView list = contacts.getListView();
		// the row's context menu switches the list to multi-select with that row checked (Cy Doe, id 1)
		contacts.onContextItemSelected(new RoboMenuItem(R.id.manage_contacts_context_multi) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 2, 1L);
			}
		});
		list.setItemChecked(1, true);
		// The action mode lives in a private AbsListView field and is read by reflection, since
		// the list offers no getter for it.
		Field field = AbsListView.class.getDeclaredField("mChoiceActionMode");
		field.setAccessible(true);
		ActionMode mode = (ActionMode) field.get(list);
		assertEquals("2 Selected", mode.getTitle().toString());
		// Deleting both removes Bob, refuses Cy with a toast, and leaves the list in single-choice
		// mode once the action mode ends.
		mode.getMenu().performIdentifierAction(R.id.manage_contacts_multi_delete, 0);
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.showedToast("Cannot delete contact if it is used as a participant in a meeting or assigned an action item"));
		assertEquals("Cy Doe|ann Lee", one("select group_concat(name, '|') from part_mstr"));
		assertEquals("ann Lee|Cy Doe|", names());
		assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
	}

	private AlertDialog deleteDialogFor(final long id) {
		// The faked menu info carries the contact id that the confirmation dialog acts on.
		contacts.onContextItemSelected(new RoboMenuItem(R.id.manage_contacts_context_delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, id);
			}
		});
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete contact?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void deletingOneAsksFirstAndRefusesAContactUsedAsParticipant() {
		// Cancelling changes nothing; confirming removes Bob (id 3) from both the table and the
		// list. Confirming for Cy (id 1) is refused with a toast.
		deleteDialogFor(3L).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("ann Lee|Bob Roe|Cy Doe|", names());
		deleteDialogFor(3L).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("ann Lee|Cy Doe|", names());
		assertEquals("<no row>", one("select name from part_mstr where part_id=3"));
		deleteDialogFor(1L).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Cannot delete contact if it is used as a participant in a meeting or assigned an action item", ShadowToast.getTextOfLatestToast());
		assertEquals("ann Lee|Cy Doe|", names());
	}

	@Test
	public void exportWritesTheFilteredContactsWithAttendanceAndOpensTheEmailScreen() throws Exception {
		shadowOf(contacts).clickMenuItem(R.id.manage_contacts_menu_filter);
		ShadowLooper.idleMainLooper();
		AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) filter.findViewById(R.id.contacts_filter_name)).setText("o");
		filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Bob Roe|Cy Doe|", names());
		shadowOf(contacts).clickMenuItem(R.id.manage_contacts_menu_export);
		ShadowLooper.idleMainLooper();
		Intent email = shadowOf(contacts).getNextStartedActivity();
		assertEquals(EmailActivity.class.getName(), email.getComponent().getClassName());
		assertEquals("Exported Contacts", email.getStringExtra("emailSubject"));
		// The CSV is read from the path in the fileName extra: a header plus one row per filtered
		// contact. Columns 5 and 6 hold two counts and column 7 the percentage. For Cy, 1.0 / 2.0
		// gives 50.0%, and Bob's zero counts give 0%.
		CSVReader reader = new CSVReader(new java.io.FileReader(email.getStringExtra("fileName")));
		List<String[]> rows = reader.readAll();
		reader.close();
		assertEquals(3, rows.size());
		assertEquals("Name|Attendance %", rows.get(0)[0] + "|" + rows.get(0)[7]);
		assertEquals("Bob Roe|0.0|0.0|0%", rows.get(1)[0] + "|" + rows.get(1)[5] + "|" + rows.get(1)[6] + "|" + rows.get(1)[7]);
		assertEquals("Cy Doe|x@c.org|Dev|Beta|IT|2.0|1.0|50.0%", String.join("|", rows.get(2)));
	}

	@Test
	public void importReadsACsvFileSkippingItsHeaderRow() throws Exception {
		File csv = new File(contacts.getCacheDir(), "people.csv");
		FileWriter out = new FileWriter(csv);
		// The rows cover the cases: a header, a quoted field holding a comma, a row with an empty
		// name, and an unquoted row with only two fields.
		out.write("\"Name\",\"Email Id\",\"Designation\",\"Organization\",\"Department\"\n"
				+ "\"Eve Poe\",\"eve@p.org\",\"CTO\",\"Poe, Inc\",\"R&D\"\n"
				+ "\"\",\"nobody@x.org\",\"\",\"\",\"\"\n"
				+ "Dan Ode,dan@o.org\n");
		out.close();
		shadowOf(contacts).clickMenuItem(R.id.manage_contacts_menu_import);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The header checkbox uses the id email_sel_all.
		CheckBox header = (CheckBox) dialog.findViewById(R.id.email_sel_all);
		assertEquals("My data has a header row", header.getText().toString());
		header.setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult picker = shadowOf(contacts).getNextStartedActivityForResult();
		// The file picker is started with request code 3. Its answer is simulated with selFilePath
		// pointing at the CSV.
		assertEquals(3, picker.requestCode);
		assertEquals(FileExplorerActivity.class.getName(), picker.intent.getComponent().getClassName());
		shadowOf(contacts).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selFilePath", csv.getPath()));
		// Eve keeps "Poe, Inc" whole, and the nameless row is skipped. Dan's missing fields must
		// be empty strings rather than NULL, because in SQLite one NULL would make the whole ||
		// chain NULL.
		assertEquals("Eve Poe|eve@p.org|CTO|Poe, Inc|R&D;Dan Ode|dan@o.org|||", one(
				"select group_concat(name||'|'||emailid||'|'||desg||'|'||org||'|'||dept, ';') from part_mstr where part_id>3"));
		// Under the name sort, the imported contacts land after Cy Doe.
		assertEquals("Cy Doe|Dan Ode|Eve Poe|", names().substring("ann Lee|Bob Roe|".length()));
	}
}
