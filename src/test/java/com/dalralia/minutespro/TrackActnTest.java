/*
 * Exercises the TrackActn list of action items against a real database from DbHelper, seeded in
 * setUp with two meetings, one iteration each, two participants and three actions. rows() turns
 * the list's cursor rows into a semicolon-joined string of descriptions, so order is checked in
 * one assertion. Context-menu actions are driven by calling onContextItemSelected directly with a
 * proxy MenuItem that carries the item id and an AdapterContextMenuInfo for the chosen row.
 * Dialogs are reached through the activity's filterDialog and adjustDialog fields. Settings such
 * as date format and calendar time are written to AppSettings before start() so the screen reads
 * them when created.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackActnTest {

	/**
	 * Opened in setUp; count() queries it directly, so copies and deletions are checked in the
	 * table and not only on screen.
	 */
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board'), (2, 'Sales')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time) values (7, 1, '2026-01-10 10:00'), (8, 2, '2026-01-12 09:00')");
		db.execSQL("insert into part_mstr (part_id, name) values (3, 'Ann'), (4, 'Bob')");
		// Board has iteration 7 and Sales iteration 8; action 11 belongs to 7, actions 12 and 13
		// to 8. Due dates 01-20, 02-01 and 03-15 give the unsorted order Book room, Write report,
		// Call client checked in the first test.
		db.execSQL("insert into mtg_actn (actn_id, desc, part_id, duedt, status, comments, itr_id) values "
				+ "(11, 'Write report', 3, '2026-02-01', 'Open', 'urgent', 7), "
				+ "(12, 'Call client', 4, '2026-03-15', 'Closed', '', 8), "
				+ "(13, 'Book room', 3, '2026-01-20', 'Open', 'asap', 8)");
	}

	private TrackActn start() {
		return Robolectric.buildActivity(TrackActn.class, new Intent(RuntimeEnvironment.getApplication(), TrackActn.class))
				.setup().get();
	}

	/** The descriptions shown, top to bottom. */
	private static String rows(TrackActn a) {
		final StringBuilder s = new StringBuilder();
		final ListView list = a.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The adapter hands back its cursor moved to row i, so the column is read straight
			// from it.
			final Cursor c = (Cursor) list.getAdapter().getItem(i);
			s.append(c.getString(c.getColumnIndexOrThrow("desc"))).append(';');
		}
		return s.toString();
	}

	/** A context menu item for the row at position, as the list would hand it over. */
	private static MenuItem contextItem(final int id, final TrackActn a, final int position) {
		// Only position and row id are supplied; the target view is null.
		final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position,
				a.getListView().getAdapter().getItemId(position));
		// The proxy answers getItemId and getMenuInfo and returns null for every other MenuItem
		// method, so a handler calling any other method that returns a primitive would throw.
		return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] {MenuItem.class},
				(proxy, m, args) -> "getItemId".equals(m.getName()) ? (Object) id : "getMenuInfo".equals(m.getName()) ? info : null);
	}

	private long count() {
		return android.database.DatabaseUtils.queryNumEntries(db, "mtg_actn");
	}

	@Test
	public void listsEveryActionItemSortedByTheTappedColumn() {
		// Date format 2 is set before start, so Book room's due date appears as 20-01-2026.
		new AppSettings(RuntimeEnvironment.getApplication()).setDateFormat("2");
		final TrackActn a = start();
		assertEquals("Book room;Write report;Call client;", rows(a));
		final View first = a.getListView().getAdapter().getView(0, null, a.getListView());
		assertEquals("20-01-2026", ((TextView) first.findViewById(R.id.track_actn_row_duedt)).getText().toString());
		final TextView actnHeader = (TextView) a.findViewById(R.id.track_actn_header_actn);
		final Cursor shown = ((android.widget.CursorAdapter) a.getListAdapter()).getCursor();
		actnHeader.performClick();
		// The cursor in use before the tap must be closed once the sorted one replaces it.
		assertTrue(shown.isClosed());
		assertEquals("Book room;Call client;Write report;", rows(a));
		// The first tap sorts by description ascending and marks the header with an up triangle; a
		// second tap reverses the order.
		assertTrue(actnHeader.getText().toString().endsWith("\u25B2"));
		actnHeader.performClick();
		assertEquals("Write report;Call client;Book room;", rows(a));
		a.findViewById(R.id.track_actn_header_assigned).performClick();
		// By assignee: Ann's two items come before Bob's Call client.
		assertTrue(rows(a).endsWith("Call client;"));
		a.findViewById(R.id.track_actn_header_mtgsubj).performClick();
		// By meeting subject: Write report, the only Board item, sorts first.
		assertTrue(rows(a).startsWith("Write report;"));
		a.findViewById(R.id.track_actn_header_status).performClick();
		// By status: Closed sorts before Open.
		assertTrue(rows(a).startsWith("Call client;"));
		a.findViewById(R.id.track_actn_header_comments).performClick();
		// By comments: Call client's empty comment sorts first.
		assertTrue(rows(a).startsWith("Call client;"));
	}

	@Test
	public void filterByTextStatusAndDatesThenClear() {
		final TrackActn a = start();
		shadowOf(a).clickMenuItem(R.id.track_menu_filter);
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog d = a.filterDialog;
		assertTrue(d.isShowing());
		((RadioButton) d.findViewById(R.id.track_open)).setChecked(true);
		((EditText) d.findViewById(R.id.track_filter_assigned)).setText("Ann");
		((EditText) d.findViewById(R.id.track_filter_title)).setText("Boa");
		((EditText) d.findViewById(R.id.track_filter_desc)).setText("rep");
		((EditText) d.findViewById(R.id.track_filter_comments)).setText("urg");
		((CheckBox) d.findViewById(R.id.track_filterbydate)).setChecked(true);
		((DatePicker) d.findViewById(R.id.track_filter_fromdate)).updateDate(2026, 0, 25);
		((DatePicker) d.findViewById(R.id.track_filter_todate)).updateDate(2026, 11, 31);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only Write report meets every condition: open, Ann's, in Board, rep in its description,
		// urg in its comments and due 2026-02-01 inside the range; Book room is open and Ann's but
		// due on 20 January and in Sales.
		assertEquals("Write report;", rows(a));

		shadowOf(a).clickMenuItem(R.id.track_menu_filter);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) a.filterDialog.findViewById(R.id.track_filter_comments)).setText("nothing like this");
		// The neutral button resets the fields in place without closing the dialog; the negative
		// button then closes it unused.
		a.filterDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("", ((EditText) a.filterDialog.findViewById(R.id.track_filter_comments)).getText().toString());
		assertFalse(((CheckBox) a.filterDialog.findViewById(R.id.track_filterbydate)).isChecked());
		a.filterDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		shadowOf(a).clickMenuItem(R.id.track_menu_filter_clear);
		// Clearing the filter brings all three rows back.
		assertEquals(3, a.getListView().getAdapter().getCount());
	}

	@Test
	public void columnWidthsAreSavedOnlyWhenTheyTotal100() {
		final TrackActn a = start();
		a.onContextItemSelected(contextItem(R.id.track_menu_actn_adjust_cols, a, 0));
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog d = a.adjustDialog;
		((SeekBar) d.findViewById(R.id.track_adjust_cols_title)).setProgress(40);
		// With the title at 40 the total reads 125, so the other columns sum to 85; with the saved
		// title width of 15 they came to 100.
		assertEquals("125", ((TextView) d.findViewById(R.id.track_adjust_cols_level_total)).getText().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(d.isShowing());
		assertEquals("Sum should be 100..", ShadowToast.getTextOfLatestToast());
		// A total other than 100 keeps the dialog open, shows a toast and leaves the stored width
		// at 15.
		assertEquals(15, new AppSettings(a).getTrackSubjWidth());

		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The neutral button puts the sliders back to the stored widths.
		assertEquals("15", ((TextView) d.findViewById(R.id.track_adjust_cols_title_level)).getText().toString());
		((SeekBar) d.findViewById(R.id.track_adjust_cols_title)).setProgress(25);
		((SeekBar) d.findViewById(R.id.track_adjust_cols_comments)).setProgress(10);
		// Title 25 adds 10 to the starting total of 100, and comments from 20 down to 10 takes it
		// off again, so the save goes through.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(d.isShowing());
		assertEquals(25, new AppSettings(a).getTrackSubjWidth());
		assertEquals(10, new AppSettings(a).getTrackCommentsWidth());
	}

	@Test
	public void tappingARowOpensItInMtgActn() {
		final TrackActn a = start();
		final ListView list = a.getListView();
		// Row 0 is Book room, action 13 in iteration 8, so both ids must travel in the intent.
		list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
		final Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MtgActn.class.getName(), next.getComponent().getClassName());
		assertEquals(8L, next.getLongExtra("itr_id", 0));
		assertEquals(13L, next.getLongExtra("actn_id", 0));
	}

	@Test
	public void deleteAndDuplicateFromTheContextMenu() {
		final TrackActn a = start();
		// Row 1 is Write report; the copy must appear in the table and directly after it in the
		// list.
		a.onContextItemSelected(contextItem(R.id.track_menu_actn_dup, a, 1));
		assertEquals(4, count());
		assertEquals("Book room;Write report;Write report;Call client;", rows(a));
		// Row 0 is Book room.
		a.onContextItemSelected(contextItem(R.id.track_menu_actn_delete, a, 0));
		assertEquals(3, count());
		assertEquals("Write report;Write report;Call client;", rows(a));
	}

	@Test
	public void multiSelectDeletesEveryCheckedItem() {
		final TrackActn a = start();
		a.onContextItemSelected(contextItem(R.id.track_menu_actn_multi, a, 0));
		final ListView list = a.getListView();
		assertEquals(ListView.CHOICE_MODE_MULTIPLE_MODAL, list.getChoiceMode());
		// The menu action checks the row it was opened on, so with row 2 also checked the title
		// counts 2 and the delete leaves only Write report.
		list.setItemChecked(2, true);
		// The list started the action mode with TrackActn's callback; press its delete item.
		final ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		assertEquals("2 Selected", mode.getTitle().toString());
		// This is the list's own wrapper around the listener TrackActn set, so clicking through it
		// reaches that listener.
		final ActionMode.Callback callback = ReflectionHelpers.getField(list, "mMultiChoiceModeCallback");
		callback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.track_actn_multi_delete));
		assertEquals(1, count());
		assertEquals("Write report;", rows(a));
	}

	@Test
	public void syncHandsTheItemToTheCalendarAtTheDefaultTime() {
		// 14:30 is the default time; the event must begin on the item's due date at that time.
		new AppSettings(RuntimeEnvironment.getApplication()).setCalTime("14:30");
		final TrackActn a = start();
		a.onContextItemSelected(contextItem(R.id.track_menu_actn_sync, a, 1));
		final Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, next.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, next.getData());
		// Row 1 is Write report, due 2026-02-01; only the end of the title is checked.
		assertTrue(next.getStringExtra(CalendarContract.Events.TITLE).endsWith("Write report"));
		final java.util.Calendar begin = java.util.Calendar.getInstance();
		begin.setTimeInMillis(next.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals("2026-02-01 14:30", String.format("%tF %<tR", begin));
	}

	@Test
	public void exportWritesTheFilteredItemsAsCsv() throws Exception {
		// Date format 1 gives month-day-year, so Book room's due date is written as 01-20-2026.
		new AppSettings(RuntimeEnvironment.getApplication()).setDateFormat("1");
		final TrackActn a = start();
		shadowOf(a).clickMenuItem(R.id.track_menu_export);
		final Intent next = shadowOf(a).getNextStartedActivity();
		final String csv = new String(Files.readAllBytes(new File(next.getStringExtra("fileName")).toPath()));
		assertTrue(csv.startsWith("\"Action Item\""));
		// Rows are written in the list's order, by due date.
		assertTrue(csv.indexOf("Book room") < csv.indexOf("Write report"));
		assertTrue(csv.indexOf("Write report") < csv.indexOf("Call client"));
		// The meeting title appears in its own quoted field.
		assertTrue(csv.contains("\"Sales\""));
		assertTrue(csv, csv.contains("\"01-20-2026\""));
	}
}
