/*
 * Seeds one "Budget Review" meeting through the app's DAO classes: one iteration, two contacts as
 * participants, an agenda item, a discussion and an action. It then exports the meeting from
 * MtgEdit's menu or the main screen's menu. Most exports pass through a recipients dialog and end
 * by starting EmailActivity with the written file's path, which the tests read back as PDF text,
 * HTML or CSV. AsyncTasks run inline so each export finishes before its assertions.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetingExportTest {
	Activity activity;
	MeetingsDb meetings;
	AttendeesDb parts;
	AgendaItemsDb agenda;
	DiscDao discs;
	ActionItemDb actions;
	ContactDao contacts;
	long itrId, mtgId;

	@Before
	public void seed() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A bare Activity supplies the Context the DAOs need, and each DAO is opened before use.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		final MeetingTitlesDb titles = new MeetingTitlesDb(activity);
		titles.open();
		(meetings = new MeetingsDb(activity)).open();
		(parts = new AttendeesDb(activity)).open();
		(agenda = new AgendaItemsDb(activity)).open();
		(discs = new DiscDao(activity)).open();
		(actions = new ActionItemDb(activity)).open();
		(contacts = new ContactDao(activity)).open();
		mtgId = titles.getSubjectId("Budget Review");
		itrId = meetings.insertIteration(mtgId, " ", "Room 4", "2026-03-01 10:00", "Finance");
		final long ann = contacts.addContact("Ann Lee", "ann@x.org", "Lead", "Acme", "Sales");
		final long bob = contacts.addContact("Bob Ray", "bob@y.org", null, null, null);
		// Ann and Bob get different participant types, "ATY" and "AT ".
		parts.insertParticipant(itrId, ann, "ATY");
		parts.insertParticipant(itrId, bob, "AT ");
		final long item = agenda.insertAgendaItem(itrId, "Approve budget");
		discs.insertDisc(itrId, "Numbers look fine", item);
		actions.insertActionItem(itrId, ann, "Send report", "2026-03-08", "Open", item, "by Friday");
	}

	/**
	 * Replaces the activity field with an MtgEdit for the seeded iteration, so pickBobAndSend
	 * reads the started intent from it.
	 */
	private void openMeetingAndClick(int menuItem) {
		final Intent open = new Intent().putExtra("itr_id", itrId).putExtra("mtg_id", mtgId).putExtra("title", "Budget Review");
		activity = Robolectric.buildActivity(MtgEdit.class, open).setup().get();
		Shadows.shadowOf(activity).clickMenuItem(menuItem);
	}

	/** Select all, then untick Ann: Bob alone stays ticked. */
	private Intent pickBobAndSend() {
		ShadowLooper.idleMainLooper();
		final AlertDialog recipients = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((CheckBox) recipients.findViewById(R.id.email_sel_all)).setChecked(true);
		Shadows.shadowOf(recipients.getListView()).performItemClick(0);
		recipients.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		final Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(EmailActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("bob@y.org,", sent.getStringExtra("emailIds"));
		return sent;
	}

	@Test
	public void minutesAsPdfHoldTheMeetingAndItsItems() throws Exception {
		new AppSettings(activity).setLeftImageEnabled(true);
		new AppSettings(activity).setDefaultInattendance("Present");
		openMeetingAndClick(R.id.mtg_menu_export);
		final Intent sent = pickBobAndSend();
		assertEquals("Budget Review - Minutes of Meeting", sent.getStringExtra("emailSubject"));
		final String path = sent.getStringExtra("fileName");
		assertTrue(path, path.endsWith(".pdf"));
		// Only page 1 is extracted, so every expected string must appear on the first page.
		final String text = new PdfTextExtractor(new PdfReader(path)).getTextFromPage(1);
		for (String expected : new String[] {"Budget Review - Minutes of Meeting", "Room 4", "Ann Lee", "Approve budget",
				"Numbers look fine", "Send report", "by Friday", "Present", "Apologies"}) {
			assertTrue(expected + " in " + text, text.contains(expected));
		}
	}

	@Test
	public void promptedHtmlAgendaLeavesOutDiscussionsAndActions() throws Exception {
		// The "PROMPT" setting makes the export ask for a format; picking HTML produces a .html
		// file.
		new AppSettings(activity).setExportFormat("PROMPT");
		openMeetingAndClick(R.id.mtg_menu_export_agnd);
		ShadowLooper.idleMainLooper();
		final AlertDialog format = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((RadioButton) format.findViewById(R.id.export_format_dialog_html)).setChecked(true);
		format.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		final Intent sent = pickBobAndSend();
		final String html = new String(Files.readAllBytes(new File(sent.getStringExtra("fileName")).toPath()), "UTF-8");
		assertTrue(sent.getStringExtra("fileName").endsWith(".html"));
		assertTrue(html.contains("Budget Review - Agenda") && html.contains("Approve budget"));
		// The agenda export includes the agenda item but no discussions or actions.
		assertTrue(!html.contains("Send report") && !html.contains("Numbers look fine"));
	}

	/**
	 * Builds one string from fixed column indexes of each DAO's cursor for an iteration. Comparing
	 * two such strings checks that an imported copy matches the original, and any change to those
	 * queries' column order changes what is compared.
	 */
	private String describe(long id) {
		final StringBuilder s = new StringBuilder();
		final Cursor m = meetings.fetchIteration(id);
		m.moveToFirst();
		s.append(m.getString(1)).append('|').append(m.getString(3)).append('|').append(m.getString(9)).append('|').append(m.getString(10));
		m.close();
		final Cursor p = parts.fetchParticipants(id);
		while (p.moveToNext()) s.append('|').append(p.getString(3)).append(':').append(p.getString(8));
		p.close();
		final Cursor a = agenda.fetchAgendaItems(id);
		while (a.moveToNext()) s.append('|').append(a.getString(3));
		a.close();
		final Cursor d = discs.queryWithAgnd(id);
		while (d.moveToNext()) s.append('|').append(d.getString(1)).append('@').append(d.getString(3));
		d.close();
		final Cursor t = actions.fetchActionItems(id, "0", false);
		while (t.moveToNext()) s.append('|').append(t.getString(3)).append(t.getString(4)).append(t.getString(5)).append(t.getString(6)).append(t.getString(10)).append(t.getString(11));
		t.close();
		return s.toString();
	}

	@Test
	public void mtgFileImportsBackAsTheSameMeeting() throws Exception {
		// The backup-file export starts EmailActivity directly, with no recipients dialog in
		// between.
		openMeetingAndClick(R.id.mtg_menu_export_file);
		final Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("Budget Review - Meeting Backup File", sent.getStringExtra("emailSubject"));
		final MeetingMinutesActivity main = Robolectric.buildActivity(MeetingMinutesActivity.class).setup().get();
		main.runMenuItem(R.id.main_menu_import_mtg);
		final Intent pick = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(FileExplorerActivity.class.getName(), pick.getComponent().getClassName());
		// Clearing toasts first makes the latest toast the one from the import.
		ShadowToast.reset();
		Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selFilePath", sent.getStringExtra("fileName")));
		ShadowLooper.idleMainLooper();
		assertEquals("Meeting imported successfully", ShadowToast.getTextOfLatestToast());
		// The imported iteration takes the next id, itrId + 1, and must match the original in
		// every field compared.
		assertEquals(describe(itrId), describe(itrId + 1));
		assertTrue(describe(itrId + 1).contains("Bob Ray:AT "));
		// the participants are found again by their email, not added twice
		assertEquals(2, android.database.DatabaseUtils.queryNumEntries(contacts.database, "part_mstr"));
	}

	@Test
	public void actionItemsCsvFromTheMeetingMenu() throws Exception {
		openMeetingAndClick(R.id.mtg_menu_export_actn);
		final CSVReader csv = new CSVReader(new FileReader(Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("fileName")));
		final List<String[]> rows = csv.readAll();
		csv.close();
		// A header row plus the one action item. The row's columns are description, due date,
		// status, comments, assignee and agenda item.
		assertEquals(2, rows.size());
		assertEquals("Send report|2026-03-08|Open|by Friday|Ann Lee|Approve budget", String.join("|", rows.get(1)));
	}

	@Test
	public void meetingListCsvHoldsEachMeetingWithItsAttendance() throws Exception {
		// With date format "1", the stored 2026-03-01 is written as 03-01-2026.
		new AppSettings(activity).setDateFormat("1");
		final MeetingMinutesActivity main = Robolectric.buildActivity(MeetingMinutesActivity.class).setup().get();
		main.runMenuItem(R.id.main_menu_export_list);
		ShadowLooper.idleMainLooper();
		final CSVReader csv = new CSVReader(new FileReader(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("fileName")));
		final List<String[]> rows = csv.readAll();
		csv.close();
		assertEquals(2, rows.size());
		assertEquals("Date,Time,Location,Meeting Subject,Category,Attendance", String.join(",", rows.get(0)));
		final String[] row = rows.get(1);
		assertEquals("03-01-2026|Room 4|Budget Review|Finance|50.0%", row[0] + "|" + row[2] + "|" + row[3] + "|" + row[4] + "|" + row[5]);
		// Only the start of the time column is fixed, so text after "10:00" is allowed.
		assertTrue(row[1], row[1].startsWith("10:00"));
	}
}
