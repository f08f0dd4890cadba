/*
 * Drives the main meeting list screen under Robolectric. Each test seeds meetings through the
 * app's own database classes, launches MeetingMinutesActivity, and then acts through its menu ids,
 * dialogs and list. It checks the visible rows, stored settings, started intents and toasts.
 * AsyncTasks run inline on the caller (set before every test), and the main looper is drained
 * after each click, so dialog handlers and list reloads have finished before the next assertion.
 * FakeCalendar stands in for the device calendar provider, and its static begin must be set before
 * anything queries it.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ActionMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's jobs, on the activity as the launcher creates it (behind the licence dialog). */
@RunWith(RobolectricTestRunner.class)
public class MeetingMinutesActivityTest {

	/** A device calendar with one event: the meeting "Review" in "Room 9", organized by boss@example.com. */
	public static class FakeCalendar extends ContentProvider {
		/**
		 * Base time for the single event: the row starts 3600000 ms (one hour) after it, so
		 * setting it to now gives an event an hour ahead.
		 */
		static long begin;
		public boolean onCreate() { return true; }
		/**
		 * Ignores the uri, selection and sort and always answers with the same single row. The row
		 * is laid out in the caller's projection order and has five values, so the projection must
		 * name exactly five columns.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			final MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 11, begin + 3600000L, "Review", "Room 9", "boss@example.com" });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		/**
		 * Writes change nothing: insert gives no uri, and delete and update report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Swaps the AsyncTask executor for one that runs each task on the calling thread, so a task
	 * started by a menu item has already finished when that call returns.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Inserts one meeting iteration, with an empty subtitle, under the id MeetingTitlesDb gives
	 * for the title, and returns the new iteration's id. Both database helpers are open only for
	 * this call and are closed before it returns, the iteration helper first.
	 */
	private static long addMeeting(String title, String location, String dateTime, String category) {
		final MeetingTitlesDb meetings = new MeetingTitlesDb(RuntimeEnvironment.getApplication());
		meetings.open();
		final MeetingsDb iterations = new MeetingsDb(RuntimeEnvironment.getApplication());
		iterations.open();
		final long id = iterations.insertIteration(meetings.getSubjectId(title), "", location, dateTime, category);
		iterations.close();
		meetings.close();
		return id;
	}

	/**
	 * Takes the activity through create, start, resume and visible, as the launcher does, so the
	 * list is already loaded when it returns.
	 */
	private static MeetingMinutesActivity launch() {
		return Robolectric.buildActivity(MeetingMinutesActivity.class).setup().get();
	}

	/**
	 * Runs every message queued on the main looper, which is where dialog shows and button
	 * handlers land.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the title column from the cursor the adapter has moved to that row; the adapter owns
	 * that cursor, so it is not closed here.
	 */
	private static String titleAt(ListView list, int position) {
		final Cursor c = (Cursor) list.getItemAtPosition(position);
		return c.getString(c.getColumnIndexOrThrow("title"));
	}

	/**
	 * Clicks a dialog button given by its AlertDialog constant, then drains the looper so the
	 * handler's follow-up work is done.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/**
	 * The seeded dates run Planning (Dec 2025), Budget (Jan 2026), Audit (Feb 2026), and the
	 * starting order puts the latest, Audit, first.
	 */
	@Test
	public void listSortsByHeadersFiltersAndSavesColumnWidthsSummingTo100() {
		addMeeting("Budget", "Room 1", "2026-01-05 10:00", "Finance");
		addMeeting("Audit", "Room 2", "2026-02-05 10:00", "Finance");
		addMeeting("Planning", "Hall", "2025-12-01 09:00", "Ops");
		// Date format "1" shows 2026-02-05 as 02-05-2026 in a row, with the month before the day.
		new AppSettings(RuntimeEnvironment.getApplication()).setDateFormat("1");
		final MeetingMinutesActivity a = launch();
		final ListView list = a.getListView();
		assertEquals(3, list.getCount());
		assertEquals("Audit", titleAt(list, 0));
		final TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mtg_row_datetime);
		assertTrue(date.getText().toString(), date.getText().toString().startsWith("02-05-2026 "));
		final Cursor shown = ((android.widget.CursorAdapter) a.getListAdapter()).getCursor();
		// The first tap on the title header sorts A to Z: Audit, Budget, Planning. The second tap
		// reverses that and puts Planning first.
		a.findViewById(R.id.mtg_header_title).performClick();
		// the reload releases the cursor it replaces
		assertTrue(shown.isClosed());
		assertEquals("Audit", titleAt(list, 0));
		assertEquals("Planning", titleAt(list, 2));
		a.findViewById(R.id.mtg_header_title).performClick();
		assertEquals("Planning", titleAt(list, 0));

		a.runMenuItem(R.id.main_menu_filter);
		idle();
		final AlertDialog filter = a.filterState.filterDialog;
		((EditText) filter.findViewById(R.id.mtg_filter_category)).setText("Fin");
		((CheckBox) filter.findViewById(R.id.mtg_filterbydate)).setChecked(true);
		((DatePicker) filter.findViewById(R.id.mtg_filter_fromdate)).updateDate(2025, 11, 1);
		((DatePicker) filter.findViewById(R.id.mtg_filter_todate)).updateDate(2026, 0, 31);
		// the day labels follow the pickers
		assertEquals("Monday", ((TextView) filter.findViewById(R.id.mtg_filter_fromday)).getText().toString());
		assertEquals("Saturday", ((TextView) filter.findViewById(R.id.mtg_filter_today)).getText().toString());
		// The filter uses category text Fin and dates from 1 Dec 2025 to 31 Jan 2026; DatePicker
		// months start at 0, so 11 is December and 0 is January. Planning drops out by its
		// category and Audit by its February date, leaving only Budget.
		click(filter, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getCount());
		assertEquals("Budget", titleAt(list, 0));
		// Clearing the filter reloads all three rows.
		a.runMenuItem(R.id.main_menu_filter_clear);
		assertEquals(3, list.getCount());

		a.runMenuItem(R.id.main_menu_adjust_cols);
		idle();
		// The date column goes from its stored 25 to 35 while the other columns stay put, so the
		// widths no longer total 100. The save is refused with a toast, the dialog stays open and
		// 25 is kept.
		a.filterState.datetimeSeek.setProgress(35);
		click(a.filterState.columnDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Sum should be 100..", ShadowToast.getTextOfLatestToast());
		assertEquals(25, a.settings.getDatetimeColumnWidth());
		// With the title column lowered to 20 the total is 100 again, so both widths are stored
		// and the dialog closes.
		a.filterState.titleSeek.setProgress(20);
		click(a.filterState.columnDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(35, a.settings.getDatetimeColumnWidth());
		assertEquals(20, a.settings.getTitleColumnWidth());
		assertFalse(a.filterState.columnDialog.isShowing());
	}

	@Test
	public void tapOpensTheMeetingNewIsEmptyAndAFollowUpOpensANewEditorWithItsValues() {
		final long itrId = addMeeting("Budget", "Room 1", "2026-01-05 10:00", "Finance");
		final MeetingMinutesActivity a = launch();
		// Opening list position 0 passes itr_id, the title's mtg_id and the title itself to
		// MtgEdit.
		a.openMeeting(0);
		final Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(MtgEdit.class.getName(), open.getComponent().getClassName());
		assertEquals(itrId, open.getLongExtra("itr_id", 0));
		assertTrue(open.getLongExtra("mtg_id", 0) > 0);
		assertEquals("Budget", open.getStringExtra("title"));

		// New meeting starts MtgEdit with no extras at all.
		a.runMenuItem(R.id.main_menu_new);
		final Intent empty = shadowOf(a).getNextStartedActivity();
		assertEquals(MtgEdit.class.getName(), empty.getComponent().getClassName());
		assertNull(empty.getExtras());

		// This row is added after launch, so the count of two after the result shows that the
		// result reloads the list.
		addMeeting("Added meanwhile", "", "2026-03-01 08:00", "");
		// The follow-up result carries from_* values; from_datetime is given unpadded and must
		// reach the next editor unchanged.
		final Intent followUp = new Intent().putExtra("from_itr_id", Long.valueOf(itrId)).putExtra("from_title", "Budget")
				.putExtra("from_location", "Room 1").putExtra("from_category", "Finance").putExtra("from_datetime", "2026-1-12 10:0");
		shadowOf(a).receiveResult(empty, Activity.RESULT_OK, followUp);
		final Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MtgEdit.class.getName(), next.getComponent().getClassName());
		assertEquals("Budget", next.getStringExtra("from_title"));
		assertEquals("2026-1-12 10:0", next.getStringExtra("from_datetime"));
		assertEquals(2, a.getListView().getCount());
	}

	/** The list's contextual action bar, started by checking a row (a long-press). */
	private static ActionMode cab(ListView list) {
		// ListView keeps its running contextual action mode in the private field
		// mChoiceActionMode, which is read here by reflection.
		return ReflectionHelpers.getField(list, "mChoiceActionMode");
	}

	@Test
	public void theCabDeletesOnlyTheCheckedMeetingsAndItsExportsWriteMtgFiles() {
		addMeeting("Budget", "Room 1", "2026-01-05 10:00", "Finance");
		addMeeting("Audit", "Room 2", "2026-02-05 10:00", "Finance");
		final MeetingMinutesActivity a = launch();
		final ListView list = a.getListView();
		// a selection left earlier must not be deleted with the next one
		list.setItemChecked(1, true);
		// Finishing the mode without running an action is what must drop the row 1 check.
		cab(list).finish();
		list.setItemChecked(0, true);
		// Delete asks for confirmation first, and only the positive button removes Audit, leaving
		// Budget.
		cab(list).getMenu().performIdentifierAction(R.id.item_delete, 0);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getCount());
		assertEquals("Budget", titleAt(list, 0));

		// Each action ends the action mode, so the row is checked again before the next export.
		list.setItemChecked(0, true);
		cab(list).getMenu().performIdentifierAction(R.id.item_export_to_email, 0);
		final Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
		// Email export writes the meeting to a file and hands its path to EmailActivity as
		// fileName.
		assertTrue(new File(mail.getStringExtra("fileName")).exists());
		list.setItemChecked(0, true);
		cab(list).getMenu().performIdentifierAction(R.id.item_export_to_sdcard, 0);
		// Saving to storage starts nothing; the toast gives the written path after a fixed prefix,
		// which is cut off here so the file can be checked.
		assertNull(shadowOf(a).getNextStartedActivity());
		final String saved = ShadowToast.getTextOfLatestToast().replace("Meeting saved to ", "");
		assertTrue(saved.endsWith(".mtg") && new File(saved).exists());
	}

	@Test
	public void calendarEventsCheckedInTheDialogBecomeMeetingsAndNextReadsTheNextSlot() {
		// Puts the event an hour from now so it falls inside the window the import reads, then
		// registers FakeCalendar under the calendar authority before launch.
		FakeCalendar.begin = System.currentTimeMillis();
		Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
		final MeetingMinutesActivity a = launch();
		// With contact import on, the event's organizer is added as a participant, which the count
		// of one below checks.
		a.settings.setImportCalContacts(true);
		a.runMenuItem(R.id.main_menu_import_cal);
		idle();
		final ReadCalendarTask read = a.importCalTask;
		assertTrue(read.dialog.isShowing());
		((CheckBox) read.dialog.findViewById(R.id.cal_sel_all)).setChecked(true);
		// Checking select all and confirming turns every listed event into a meeting carrying the
		// event's title and location.
		click(read.dialog, AlertDialog.BUTTON_POSITIVE);
		final ListView list = a.getListView();
		assertEquals(1, list.getCount());
		assertEquals("Review", titleAt(list, 0));
		final Cursor row = (Cursor) list.getItemAtPosition(0);
		assertEquals("Room 9", row.getString(row.getColumnIndexOrThrow("location")));
		assertEquals(1, countParticipants(row.getLong(0)));

		// A second import opens a fresh task. Its next-slot button replaces importCalTask with one
		// whose window begins where the old one ended and runs 24 h (86400000 ms).
		a.runMenuItem(R.id.main_menu_import_cal);
		idle();
		final ReadCalendarTask first = a.importCalTask;
		first.dialog.findViewById(R.id.cal_next_week).performClick();
		idle();
		assertEquals(first.endTime, a.importCalTask.beginTime);
		assertEquals(first.endTime + 24L * 3600 * 1000, a.importCalTask.endTime);
	}

	/**
	 * Counts one iteration's participants through AttendeesDb, which is open only for the count.
	 */
	private static int countParticipants(long itrId) {
		final AttendeesDb parts = new AttendeesDb(RuntimeEnvironment.getApplication());
		parts.open();
		final int n = parts.countParticipants(itrId);
		parts.close();
		return n;
	}

	@Test
	public void backupIsMailedAndRestoringItBringsTheMeetingsBack() throws Exception {
		final long itrId = addMeeting("Budget", "Room 1", "2026-01-05 10:00", "Finance");
		final MeetingMinutesActivity a = launch();
		// Backup asks first. Confirming copies the database file named data and hands the copy to
		// EmailActivity under a fixed subject.
		a.runMenuItem(R.id.main_menu_backup);
		click(a.backupDialog, AlertDialog.BUTTON_POSITIVE);
		final Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
		assertEquals("Exported Database", mail.getStringExtra("emailSubject"));
		final String backup = mail.getStringExtra("fileName");
		assertTrue(backup.endsWith(".db"));
		// The copy has the same length as the live database file, and the time of the backup is
		// recorded.
		assertEquals(a.getDatabasePath("data").length(), new File(backup).length());
		assertTrue(a.settings.getLastBackupTime() > 0);

		// Deletes the meeting directly through dbManager and reloads, so the list is empty before
		// the restore.
		a.dbManager.deleteMeeting(itrId);
		a.filterState.reloadList();
		assertEquals(0, a.getListView().getCount());
		// Restore starts a file picker whose result gives selFilePath; confirming the dialog that
		// follows copies that file back and Budget returns.
		a.runMenuItem(R.id.main_menu_restore);
		final Intent pick = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selFilePath", backup));
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, a.getListView().getCount());
		assertEquals("Budget", titleAt(a.getListView(), 0));
	}

	@Test
	public void syncIsTurnedOnThenVerifiedThroughTheCompanionAppAndDownloadsNeedConsent() {
		// Kept as a controller so the activity can be paused and resumed after the companion
		// package is installed.
		final ActivityController<MeetingMinutesActivity> screen = Robolectric.buildActivity(MeetingMinutesActivity.class).setup();
		final MeetingMinutesActivity a = screen.get();
		final View bar = a.findViewById(R.id.sync_bar);
		assertEquals(View.GONE, bar.getVisibility());
		// The first sync tap asks to turn sync on; confirming stores the flag and shows the sync
		// bar.
		a.runMenuItem(R.id.main_menu_sync);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.settings.isShowSync());
		assertEquals(View.VISIBLE, bar.getVisibility());

		// without the companion app, sync offers its store page (its check would never answer)
		assertEquals(View.GONE, a.findViewById(R.id.sync_verify).getVisibility());
		// With sync on but no companion package installed, the verify control stays hidden and
		// tapping sync opens the store page instead.
		a.runMenuItem(R.id.main_menu_sync);
		assertEquals("market://details?id=com.dalralia.minutes.sync", shadowOf(a).getNextStartedActivity().getDataString());
		// Registers a bare package under the companion's name with the shadow package manager.
		// Pause and resume make the activity check again and hide its get-app control.
		final PackageInfo companion = new PackageInfo();
		companion.packageName = "com.dalralia.minutes.sync";
		companion.applicationInfo = new ApplicationInfo();
		companion.applicationInfo.packageName = companion.packageName;
		shadowOf(a.getPackageManager()).installPackage(companion);
		screen.pause().resume();
		assertEquals(View.GONE, a.findViewById(R.id.sync_get_app).getVisibility());

		// Sync now shows a confirm dialog and starts the companion with SyncFunction user_verify.
		// An OK result carrying a server timestamp closes that dialog and starts CompareFiles with
		// the same timestamp.
		a.runMenuItem(R.id.main_menu_sync);
		assertTrue(a.syncConfirmDialog.isShowing());
		final Intent verify = shadowOf(a).getNextStartedActivity();
		assertEquals("com.dalralia.minutes.sync", verify.getComponent().getPackageName());
		assertEquals("user_verify", verify.getStringExtra("SyncFunction"));
		shadowOf(a).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("dbFileTimeStampServer", 5L));
		assertFalse(a.syncConfirmDialog.isShowing());
		final Intent compare = shadowOf(a).getNextStartedActivity();
		assertEquals(CompareFiles.class.getName(), compare.getComponent().getClassName());
		assertEquals(5L, compare.getLongExtra("dbFileTimeStampServer", 0));

		// Writes the settings, with export format DOC, to a file whose path is taken from the
		// email intent that exportSettings starts. PDF is then set locally so that applying the
		// file can be told apart.
		a.settings.setExportFormat("DOC");
		AppUtils.exportSettings(a.settings, a);
		final Intent settingsOnly = new Intent().putExtra("settingsFile", shadowOf(a).getNextStartedActivity().getStringExtra("fileName"));
		a.settings.setExportFormat("PDF");
		// A CompareFiles result holding only settingsFile asks for consent, and declining leaves
		// PDF in place.
		shadowOf(a).receiveResult(compare, Activity.RESULT_OK, settingsOnly);
		final AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(consent.isShowing());
		click(consent, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(consent.isShowing());
		assertEquals("PDF", a.settings.getExportFormat());
		// Apply takes the settings that came back, with no database to restore and no error
		shadowOf(a).receiveResult(compare, Activity.RESULT_OK, settingsOnly);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("DOC", a.settings.getExportFormat());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuReachesEveryScreenAndStartupDialogsUseTheirListeners() {
		// Each of the four menu ids must report itself handled and start its own screen, in array
		// order.
		final MeetingMinutesActivity a = launch();
		final int[] items = { R.id.main_menu_settings, R.id.main_menu_track, R.id.main_menu_contacts, R.id.main_menu_faq };
		final Class<?>[] screens = { Preferences.class, TrackActn.class, ManageContacts.class, FAQ.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(a.runMenuItem(items[i]));
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertNotNull(shadowOf(a).getOptionsMenu().findItem(R.id.main_menu_import_cal));
		// back from the settings with another theme, the list screen is built again in it
		final ActivityController<MeetingMinutesActivity> main = Robolectric.buildActivity(MeetingMinutesActivity.class).setup();
		final MeetingMinutesActivity before = main.get();
		// Request code 5 with the theme unchanged keeps the same instance. After dark is set, the
		// same call gives a new instance once the looper runs.
		before.onActivityResult(5, Activity.RESULT_OK, null);
		assertTrue(before == main.get());
		before.settings.setTheme("dark");
		before.onActivityResult(5, Activity.RESULT_OK, null);
		idle();
		assertFalse(before == main.get());

		// first start: welcome; its OK confirms it, after which it no longer shows
		a.showStartupDialogs();
		assertTrue(a.welcomeDialog.isShowing());
		click(a.welcomeDialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(FAQ.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a.welcomeDialog, AlertDialog.BUTTON_POSITIVE);
		a.welcomeDialog = null;
		a.settings.setAutoBackupOption("1");
		a.settings.setLastBackupTime(System.currentTimeMillis() - 2 * 24L * 3600 * 1000);
		a.showStartupDialogs();
		assertNull(a.welcomeDialog);
		assertTrue(a.backupDialog.isShowing());
	}

	@Test
	public void theLicenceIsRefusedAndNothingPassesIt() {
		// Launched under the refused licence, the dialog is up and cannot be cancelled.
		final MeetingMinutesActivity a = launch();
		assertTrue(a.licenseDenied);
		final AlertDialog licence = a.licenseDialog;
		assertTrue(licence.isShowing());
		assertFalse(shadowOf(licence).isCancelable());

		// "Buy" opens the store page and the dialog stays
		licence.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.dalralia.minutespro", shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(licence.isShowing());

		// the menu only brings the licence dialog back
		shadowOf(a).clickMenuItem(R.id.main_menu_new);
		// While the licence is denied, any menu item starts nothing and brings the licence dialog
		// back.
		idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.licenseDialog.isShowing());

		// a validation code goes to the licence server, which refuses it
		click(a.licenseDialog, AlertDialog.BUTTON_NEUTRAL);
		a.codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.validationDialog.isShowing());
		a.filterInput.setText("ANY-CODE-123");
		click(a.validationDialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.licenseDenied);
		assertTrue(a.licenseDialog.isShowing());

		// Negative on the licence dialog finishes the activity.
		click(a.licenseDialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}
}
