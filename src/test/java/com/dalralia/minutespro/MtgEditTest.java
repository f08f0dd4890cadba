/*
 * Drives MtgEdit, the per-meeting editor with action bar tabs, under Robolectric. Each test seeds
 * one shared database through DbHelper with meeting 1 titled Board, its iteration 7 and
 * participant 3, then opens the editor with the extras the meeting list would pass. It acts
 * through views, option and context items, dialogs and fed-back activity results, and checks
 * stored rows with one-value SQL queries. AsyncTasks run inline, and idle() flushes fragment
 * transactions before draining the looper so a newly selected tab's views exist before they are
 * looked up.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

/** MtgEdit as the meeting list starts it (extras title, itr_id, mtg_id, from_*), driven through its views and menus. */
@RunWith(RobolectricTestRunner.class)
public class MtgEditTest {
	/**
	 * The same database the activity uses, opened here for seeding and for reading results back.
	 */
	private SQLiteDatabase db;
	private MtgEdit edit;
	/**
	 * Kept so pickFile can pause and resume the activity around a result.
	 */
	private ActivityController<MtgEdit> controller;

	@Before
	public void seed() {
		// Tasks run inline, and the rows use fixed ids so tests can refer to mtg_id 1, itr_id 7
		// and part_id 3.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time, subtitle, location, category) values (7, 1, '2026-03-01 10:00', '', 'Room', 'Ops')");
		db.execSQL("insert into part_mstr (part_id, name, emailid) values (3, 'Ann Lee', 'ann@example.com')");
	}

	/**
	 * Returns the first column of the first row as a string, or the marker <no row> for an empty
	 * result, so a missing row fails an equality check with a readable value. The cursor is always
	 * closed.
	 */
	private String one(String sql) {
		Cursor c = db.rawQuery(sql, null);
		String value = c.moveToFirst() ? c.getString(0) : "<no row>";
		c.close();
		return value;
	}

	/**
	 * Each call replaces edit and controller, so later helpers act on the editor opened last.
	 */
	private MtgEdit open(Intent intent) {
		controller = Robolectric.buildActivity(MtgEdit.class, intent).setup();
		edit = controller.get();
		idle();
		return edit;
	}

	/**
	 * mtgId 0 gives an empty title, as for a meeting not yet saved; any other value gives the
	 * seeded title Board.
	 */
	private static Intent meeting(long itrId, long mtgId) {
		return new Intent(RuntimeEnvironment.getApplication(), MtgEdit.class)
				.putExtra("title", mtgId == 0 ? "" : "Board").putExtra("itr_id", itrId).putExtra("mtg_id", mtgId);
	}

	private void idle() {
		// Fragment transactions are flushed first because tab content is added as fragments, and
		// its views are needed right after.
		if (edit != null) {
			edit.getFragmentManager().executePendingTransactions();
		}
		ShadowLooper.idleMainLooper();
	}

	private void tab(ActionBar.Tab tab) {
		tab.select();
		idle();
	}

	private void click(int id) {
		edit.findViewById(id).performClick();
		idle();
	}

	private void menu(int id) {
		// Calls the handler directly with a bare item that carries only the id, so no menu needs
		// inflating.
		edit.onOptionsItemSelected(new RoboMenuItem(id));
		idle();
	}

	/**
	 * Builds a menu item whose getMenuInfo gives the list position and row id, the pair the
	 * editor's context handlers use to find the row; the target view is null.
	 */
	private void context(int id, final int position, final long rowId) {
		edit.onContextItemSelected(new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, rowId);
			}
		});
		idle();
	}

	private Intent started() {
		return shadowOf(edit).getNextStartedActivity();
	}

	/** The picker covers the screen, so MtgEdit is paused until its result comes back. */
	private void pickFile(String path) {
		// The next started activity is the picker. The chosen path goes back under selectedFiles,
		// with a pause before and a resume after, as on a real round trip.
		Intent picker = started();
		controller.pause();
		shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedFiles", path));
		controller.resume();
		idle();
	}

	private static String write(String name, String text) throws Exception {
		// Writes the file under the app cache dir and returns its absolute path for the picker
		// result.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getAbsolutePath();
	}

	private static AlertDialog dialog() {
		// Takes the latest dialog of any kind and casts it, so a dialog that is not an AlertDialog
		// throws ClassCastException here.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void addMeetingSaveShowsAllTabsAndStoresTheRows() {
		// the meeting list's "new meeting" gives no extras
		open(new Intent(RuntimeEnvironment.getApplication(), MtgEdit.class));
		// Before the first save only one tab exists; saving adds the other five.
		assertEquals(1, edit.actionBar.getTabCount());
		((TextView) edit.findViewById(R.id.title)).setText("Weekly sync");
		((TextView) edit.findViewById(R.id.location)).setText("Hall");
		// Date arguments 2026, 4, 9 and time 14:05 reach the row as 2026-04-09 14:05.
		AppUtils.showDate((TextView) edit.findViewById(R.id.mtgdate_view), 2026, 4, 9, "0");
		AppUtils.showTime((TextView) edit.findViewById(R.id.mtgtime_view), 14, 5, false);
		click(R.id.mstr_save);
		assertEquals("2026-04-09 14:05|Hall", one("select date_time || '|' || location from mtg_itrn i join mtg_mstr m on i.mtg_id = m.mtg_id where m.title = 'Weekly sync'"));
		assertEquals(6, edit.actionBar.getTabCount());
		assertEquals(TextView.VISIBLE, edit.findViewById(R.id.mstr_edit).getVisibility());
	}

	@Test
	public void saveAndNextGoesToParticipantsAndCloseReturnsOk() {
		open(meeting(7, 1));
		// An existing meeting is changed through the edit button. Save and next stores the new
		// title and selects the participants tab.
		click(R.id.mstr_edit);
		((TextView) edit.findViewById(R.id.title)).setText("Board meeting");
		click(R.id.mstr_savenxt);
		assertEquals("Board meeting", one("select title from mtg_mstr where mtg_id = 1"));
		assertEquals(edit.participantsTab, edit.actionBar.getSelectedTab());
		tab(edit.actionBar.getTabAt(0));
		// Back on the first tab it takes two cancels to finish, and the result code is OK.
		click(R.id.mstr_cancel);
		click(R.id.mstr_cancel);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
	}

	@Test
	public void scheduledFollowUpContinuesWithOpenActionItemsAsAgenda() {
		// An open action item owned by participant 3, plus that participant on the meeting, gives
		// the follow-up something to carry over.
		db.execSQL("insert into mtg_actn (desc, part_id, duedt, status, itr_id) values ('Send report', 3, '2026-03-10', 'Open', 7)");
		db.execSQL("insert into mtg_part (type, part_id, itr_id) values ('A', 3, 7)");
		open(meeting(7, 1));
		// Schedule follow-up sets a result whose extras name the source iteration and title, and
		// those extras are fed to a fresh editor as the list would.
		menu(R.id.mtg_schedule_followup);
		Intent result = shadowOf(edit).getResultIntent();
		assertEquals(7L, result.getLongExtra("from_itr_id", 0));
		assertEquals("Board", result.getStringExtra("from_title"));

		open(new Intent(meeting(0, 0)).putExtras(result));
		CheckBox openActions = (CheckBox) edit.findViewById(R.id.mstr_agnd_open_actn);
		assertEquals(CheckBox.VISIBLE, openActions.getVisibility());
		// Open actions as agenda, copy data and export to calendar are all checked before
		// Continue.
		openActions.setChecked(true);
		((CheckBox) edit.findViewById(R.id.mstr_copydata)).setChecked(true);
		((CheckBox) edit.findViewById(R.id.mstr_exportcal)).setChecked(true);
		click(R.id.mstr_continue);
		// copy all the data of the previous meeting, then the meeting goes to the calendar
		AlertDialog types = dialog();
		((CheckBox) types.findViewById(R.id.copy_sel_all)).setChecked(true);
		((CheckBox) types.findViewById(R.id.copy_all_items)).setChecked(true);
		// With every type and item chosen, the participant is copied, the calendar insert is
		// started, and the new agenda item holds the action's text together with its owner's name.
		types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1", one("select count(*) from mtg_part where itr_id = " + edit.meetingItrnId));
		assertEquals(Intent.ACTION_INSERT, started().getAction());
		String agenda = one("select desc from mtg_agnd where itr_id = " + edit.meetingItrnId);
		assertTrue(agenda, agenda.contains("Send report") && agenda.contains("Ann Lee"));
		// The follow-up keeps the source meeting's title.
		assertEquals("Board", one("select title from mtg_mstr m join mtg_itrn i on i.mtg_id = m.mtg_id where i.itr_id = " + edit.meetingItrnId));
	}

	@Test
	public void participantsOpenDeleteAndRecordAttendance() {
		// mtgpart_id 4 is the row id that the list click and the context delete use below.
		db.execSQL("insert into mtg_part (mtgpart_id, type, part_id, itr_id) values (4, 'A', 3, 7)");
		open(meeting(7, 1));
		tab(edit.participantsTab);
		ListView list = (ListView) edit.findViewById(R.id.part_list);
		assertEquals(1, list.getCount());
		// Clicking with row id 4 opens MtgPart on that row.
		list.performItemClick(list, 0, 4);
		Intent editor = started();
		assertEquals(MtgPart.class.getName(), editor.getComponent().getClassName());
		assertEquals(4L, editor.getLongExtra("mtgpart_id", 0));

		// Recording attendance with the first row picked appends Y to the row's type, so A becomes
		// A Y.
		menu(R.id.mtg_record_attendance);
		dialog().getListView().performItemClick(null, 0, 0);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("A Y", one("select type from mtg_part where mtgpart_id = 4"));

		// Deleting through the context item removes the only mtg_part row.
		context(R.id.menu_part_delete, 0, 4);
		assertEquals("0", one("select count(*) from mtg_part"));
	}

	@Test
	public void longPressOnAListGivesTheRowMenu() {
		open(meeting(7, 1));
		tab(edit.agendaTab);
		// Android builds the menu from the long-pressed list up through its registered layout
		ContextMenuBuilder built = new ContextMenuBuilder(edit);
		// Counting exactly one create item checks that building up through parent views does not
		// add it twice.
		edit.findViewById(R.id.mtg_agnd).createContextMenu(built);
		assertEquals(1, java.util.stream.IntStream.range(0, built.size()).filter(i -> built.getItem(i).getItemId() == R.id.menu_agnd_create).count());
		assertTrue(built.findItem(R.id.menu_agnd_dup) != null);
		// onCreateContextMenu needs a ContextMenu. This proxy sends every call that Menu also
		// declares to a RoboMenu, and for ContextMenu-only methods such as header setters returns
		// the proxy itself, so chained calls keep working.
		final RoboMenu items = new RoboMenu(edit);
		ContextMenu menu = (ContextMenu) Proxy.newProxyInstance(ContextMenu.class.getClassLoader(), new Class[] {ContextMenu.class},
				(proxy, m, args) -> {
					try {
						return Menu.class.getMethod(m.getName(), m.getParameterTypes()).invoke(items, args);
					} catch (NoSuchMethodException e) {
						return proxy;
					}
				});
		edit.onCreateContextMenu(menu, edit.findViewById(R.id.mtg_agnd), null);
		assertTrue(items.findItem(R.id.menu_agnd_dup) != null);
	}

	@Test
	public void agendaEditorAskingForAnActionOpensTheActionEditorOnThatItem() {
		// Agenda item 5 is the one clicked below.
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget', 7)");
		open(meeting(7, 1));
		tab(edit.agendaTab);
		ListView list = (ListView) edit.findViewById(R.id.mtg_agnd);
		list.performItemClick(list, 0, 5);
		Intent editor = started();
		// Builds MtgAgnd from the intent the editor started. Its create-action button sets a
		// result, which is handed back to the editor, and the editor then starts MtgActn on
		// agnd_id 5.
		MtgAgnd agnd = Robolectric.buildActivity(MtgAgnd.class, editor).setup().get();
		agnd.findViewById(R.id.agnd_create_actn).performClick();
		shadowOf(edit).receiveResult(editor, shadowOf(agnd).getResultCode(), shadowOf(agnd).getResultIntent());
		idle();
		Intent actn = started();
		assertEquals(MtgActn.class.getName(), actn.getComponent().getClassName());
		assertEquals(5L, actn.getLongExtra("agnd_id", 0));
	}

	@Test
	public void agendaDuplicateAndDragRearrangeSave() {
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget', 7)");
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (6, 'Hiring', 7)");
		db.execSQL("insert into mtg_disc (desc, itr_id, agnd_id) values ('On budget', 7, 5)");
		db.execSQL("insert into mtg_actn (desc, status, itr_id, agnd_id) values ('Cost it', 'Open', 7, 5)");
		open(meeting(7, 1));
		tab(edit.agendaTab);
		// Duplicating row 6 adds a third row reading Hiring.
		context(R.id.menu_agnd_dup, 0, 6);
		assertEquals("Budget|Hiring|Hiring", one("select group_concat(desc, '|') from (select desc from mtg_agnd order by agnd_id)"));

		// Rearrange turns on dragging, and drop(0, 1) swaps the first two rows. Saving rewrites
		// the descriptions in agnd_id order, so row 5 now reads Hiring and row 6 Budget.
		context(R.id.menu_agnd_rearrange, 0, 0);
		assertTrue(edit.agendaList.isDragEnabled());
		edit.agendaAdapter.drop(0, 1);
		click(R.id.rearrange_save);
		assertEquals("Hiring|Budget|Hiring", one("select group_concat(desc, '|') from (select desc from mtg_agnd order by agnd_id)"));
		// the discussion and the action item follow their agenda item to its new row
		assertEquals("6|6", one("select (select agnd_id from mtg_disc) || '|' || (select agnd_id from mtg_actn)"));
	}

	@Test
	public void discussionAndActionItemsRearrangeByDrag() {
		db.execSQL("insert into mtg_disc (disc_id, desc, itr_id) values (1, 'First', 7)");
		db.execSQL("insert into mtg_disc (disc_id, desc, itr_id) values (2, 'Second', 7)");
		db.execSQL("insert into mtg_actn (actn_id, desc, status, itr_id, duedt) values (1, 'Act one', 'Open', 7, '2026-05-02')");
		db.execSQL("insert into mtg_actn (actn_id, desc, status, itr_id, duedt) values (2, 'Act two', 'Closed', 7, '2026-04-01')");
		// Action items ordered by due date, and discussion widths 70 and 30, which show below as
		// layout weights 0.7 and 0.3.
		new AppSettings(RuntimeEnvironment.getApplication()).setActnOrder(true);
		new AppSettings(RuntimeEnvironment.getApplication()).setDiscDescColWidth(70);
		new AppSettings(RuntimeEnvironment.getApplication()).setDiscAgndColWidth(30);
		open(meeting(7, 1));
		tab(edit.discussionTab);
		// the column widths of the settings size the matching header and cells
		assertEquals(0.7f, ((LinearLayout.LayoutParams) edit.findViewById(R.id.disc_header_desc).getLayoutParams()).weight, 0.001f);
		ListView discussions = (ListView) edit.findViewById(R.id.mtg_disc);
		View row = discussions.getAdapter().getView(0, null, discussions);
		assertEquals(0.3f, ((LinearLayout.LayoutParams) row.findViewById(R.id.disc_row_agnddesc).getLayoutParams()).weight, 0.001f);
		context(R.id.menu_disc_rearrange, 0, 0);
		context(R.id.menu_disc_rearrange, 0, 0);
		// drop(1, 0) moves Second to the top, and saving stores it under disc_id 1.
		edit.discussionAdapter.drop(1, 0);
		click(R.id.rearrange_save);
		assertEquals("Second|First", one("select group_concat(desc, '|') from (select desc from mtg_disc order by disc_id)"));

		// shown by due date (two, one) until the prompt turns that order off; the drag then starts from the stored order
		tab(edit.actionItemsTab);
		// By due date the list shows Act two (April) before Act one (May). Confirming the prompt
		// turns that order off, so the drag starts from Act one, Act two, and drop(1, 0) puts Act
		// two first together with its Closed status.
		context(R.id.menu_actn_rearrange, 0, 0);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		edit.actionItemAdapter.drop(1, 0);
		click(R.id.rearrange_save);
		assertEquals("Act two Closed|Act one Open", one("select group_concat(desc || ' ' || status, '|') from (select * from mtg_actn order by actn_id)"));
	}

	@Test
	public void actionItemsMultiSelectLinkToAgendaAndDelete() {
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget', 7)");
		db.execSQL("insert into mtg_actn (actn_id, desc, status, itr_id) values (1, 'Act one', 'Open', 7)");
		db.execSQL("insert into mtg_actn (actn_id, desc, status, itr_id) values (2, 'Act two', 'Open', 7)");
		open(meeting(7, 1));
		tab(edit.actionItemsTab);
		ListView list = (ListView) edit.findViewById(R.id.mtg_actn);
		// The context item starts multi-select with position 0 checked. Checking row 1 too and
		// linking to the first agenda item sets agnd_id 5 on both rows.
		context(R.id.menu_actn_multi, 0, 1);
		list.setItemChecked(1, true);
		// The action mode and its callback are read from the list's private fields so bar items
		// can be clicked directly.
		ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		ActionMode.Callback bar = ReflectionHelpers.getField(list, "mMultiChoiceModeCallback");
		bar.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_actn_multi_link_agnd));
		idle();
		dialog().getListView().performItemClick(null, 0, 0);
		idle();
		assertEquals("5|5", one("select group_concat(agnd_id, '|') from mtg_actn"));

		// A fresh multi-select checks only position 0, so delete removes Act one.
		context(R.id.menu_actn_multi, 0, 1);
		mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
		bar.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_actn_multi_delete));
		idle();
		assertEquals("Act two", one("select group_concat(desc, '|') from mtg_actn"));
	}

	@Test
	public void importsAgendaAndDiscussionTextAndActionCsvWithHeaderRow() throws Exception {
		open(meeting(7, 1));
		menu(R.id.mtg_import_agnd);
		// Blank lines are skipped, so three lines give two agenda rows.
		pickFile(write("agenda.txt", "Welcome\n\nBudget\n"));
		assertEquals("Welcome|Budget", one("select group_concat(desc, '|') from (select desc from mtg_agnd order by agnd_id)"));

		menu(R.id.mtg_import_disc);
		pickFile(write("disc.txt", "Noted\n"));
		assertEquals("Noted", one("select desc from mtg_disc"));

		// Action import first asks which columns to take. With all of them selected, the CSV
		// header row is skipped, a quoted field keeps its comma and status open is stored as Open.
		// The line with status Later and no comments column adds nothing, so one row is stored.
		menu(R.id.mtg_import_actn);
		((CheckBox) dialog().findViewById(R.id.email_sel_all)).setChecked(true);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		pickFile(write("actions.csv", "Action Item,,Open,Comments\n\"Book room, big\",2026-05-02,open,asap\nBad row,2026-05-02,Later\n"));
		assertEquals("Book room, big|2026-05-02|Open|asap|1", one("select desc || '|' || duedt || '|' || status || '|' || comments || '|' || count(*) from mtg_actn"));
	}

	@Test
	public void attachmentsAddSelectAllDeleteCameraAndAudio() throws Exception {
		// Attachments live in the iteration's subtitle as paths, each ended by ~.
		String kept = write("kept.txt", "x");
		open(meeting(7, 1));
		tab(edit.attachmentsTab);
		click(R.id.attach_add);
		pickFile(kept + "~/gone/missing.pdf~");
		ListView list = (ListView) edit.findViewById(R.id.mtg_attachments);
		assertEquals(2, list.getCount());
		// A path whose file does not exist is listed with *** after it.
		assertEquals("/gone/missing.pdf***", list.getItemAtPosition(1));

		list.setItemChecked(0, true);
		// Deleting the checked first row leaves only the missing path in the subtitle.
		click(R.id.attach_delete);
		assertEquals("/gone/missing.pdf~", one("select subtitle from mtg_itrn where itr_id = 7"));
		click(R.id.attach_selectall);
		assertTrue(list.isItemChecked(0));

		click(R.id.attach_camera);
		// The camera button asks for a photo through an image capture intent.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());

		// The audio button starts AudioRecordingService with a .3gp file name, and running the
		// service shows its recorder writes to that path.
		click(R.id.attach_audio);
		Intent service = shadowOf(edit).getNextStartedService();
		assertEquals(AudioRecordingService.class.getName(), service.getComponent().getClassName());
		String audio = service.getStringExtra("audioFileName");
		assertTrue(audio, audio.endsWith(".3gp"));
		AudioRecordingService recording = Robolectric.buildService(AudioRecordingService.class, service).create().startCommand(0, 1).get();
		assertEquals(audio, shadowOf((MediaRecorder) ReflectionHelpers.getField(recording, "recorder")).getOutputPath());
		// leaving while recording asks first; Yes stops the recording, keeps it and closes
		menu(R.id.mtg_home);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(AudioRecordingService.class.getName(), shadowOf(edit).getNextStoppedService().getComponent().getClassName());
		assertTrue(one("select subtitle from mtg_itrn where itr_id = 7").contains(audio));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void exportMenuEmailsAndWritesTheMeetingFile() {
		open(meeting(7, 1));
		// The first export may either show a dialog or start an activity; both are cleared so the
		// file export below is checked on its own.
		menu(R.id.mtg_menu_export);
		assertTrue(ShadowDialog.getLatestDialog() != null || shadowOf(edit).peekNextStartedActivity() != null);
		ShadowDialog.reset();
		shadowOf(edit).clearNextStartedActivities();
		// Export to file hands a non-empty file to EmailActivity.
		menu(R.id.mtg_menu_export_file);
		Intent mail = started();
		assertEquals(EmailActivity.class.getName(), mail.getComponent().getClassName());
		assertTrue(new File(mail.getStringExtra("fileName")).length() > 0);
	}

	@Test
	public void copyDataFromAnotherMeetingThroughMeetingSelector() {
		// Meeting 2, with iteration 8, holds one attachment, agenda item, participant and action
		// item to copy into iteration 7.
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (2, 'Retro')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time, subtitle) values (8, 2, '2026-03-08 10:00', 'notes.pdf~')");
		db.execSQL("insert into mtg_agnd (desc, itr_id) values ('Lessons', 8)");
		db.execSQL("insert into mtg_part (type, part_id, itr_id) values ('A', 3, 8)");
		db.execSQL("insert into mtg_actn (desc, status, itr_id) values ('Follow up', 'Open', 8)");
		open(meeting(7, 1));
		menu(R.id.mtg_copy_data);
		Intent pick = started();
		assertEquals(MeetingSelector.class.getName(), pick.getComponent().getClassName());

		// The selector is built from the intent the editor started. It lists one meeting, and
		// picking that meeting opens the type dialog.
		MeetingSelector selector = Robolectric.buildActivity(MeetingSelector.class, pick).setup().get();
		ListView meetings = selector.getListView();
		assertEquals(1, meetings.getCount());
		meetings.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		AlertDialog types = dialog();
		((CheckBox) types.findViewById(R.id.copy_sel_all)).setChecked(true);
		types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// item by item: each step's dialog, one pick, Continue, until the selector is done
		for (String step : new String[] {"Participants", "Agenda", "Action Items", "Attachments"}) {
			assertFalse(step, selector.isFinishing());
			AlertDialog items = dialog();
			items.getListView().performItemClick(null, 0, 0);
			items.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		}
		// Each step added its one item to iteration 7, the attachment joined the subtitle, and the
		// selector finished after the last step.
		assertEquals("Lessons", one("select desc from mtg_agnd where itr_id = 7"));
		assertEquals("1", one("select count(*) from mtg_part where itr_id = 7"));
		assertEquals("Follow up|1", one("select desc || '|' || count(*) from mtg_actn where itr_id = 7"));
		assertTrue(one("select subtitle from mtg_itrn where itr_id = 7").matches("[^~]*notes\\.pdf[^~]*~"));
		assertTrue(selector.isFinishing());
	}
}
