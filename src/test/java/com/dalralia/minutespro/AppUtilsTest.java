/*
 * Robolectric tests for shared helpers: the date and time picker launchers, date-time parsing,
 * refusal of a bad database import, the error-report mail and the external file browser. Every
 * test works on one plain Activity and an AppSettings over it. The launchers read the format
 * settings each time they parse or write, so a setting changed mid-test changes the very next
 * output of the same launcher.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AppSettings settings = new AppSettings(activity);
	private final TextView label = new TextView(activity);
	private final Button button = new Button(activity);

	@Test
	public void datePickerReadsAndWritesTheDateInTheChosenFormat() {
		// Format "2" is day first: the label 05-03-2026 opens the picker on day 5 of month index
		// 2, that is March.
		settings.setDateFormat("2");
		label.setText("05-03-2026");
		final DatePickerLauncher launcher = new DatePickerLauncher(button, label, activity);
		button.performClick();
		final DatePicker picker = launcher.dialog.getDatePicker();
		assertEquals(2026, picker.getYear());
		assertEquals(2, picker.getMonth());
		assertEquals(5, picker.getDayOfMonth());

		// onDateSet gets a zero-based month: 0 is written as 01 and 11 as 12, each padded to two
		// digits.
		launcher.onDateSet(picker, 2027, 0, 9);
		assertEquals("09-01-2027", label.getText().toString());
		// The same launcher follows each new setting: "1" writes month first and "0" writes year
		// first.
		settings.setDateFormat("1");
		launcher.onDateSet(picker, 2027, 11, 31);
		assertEquals("12-31-2027", label.getText().toString());
		settings.setDateFormat("0");
		launcher.onDateSet(picker, 2027, 11, 31);
		assertEquals("2027-12-31", label.getText().toString());
	}

	/**
	 * Sets the label before building a fresh launcher and clicking, so the dialog opens on the
	 * parsed text.
	 */
	private ShadowTimePickerDialog pickTime(String shown) {
		label.setText(shown);
		final TimePickerLauncher launcher = new TimePickerLauncher(button, label, activity);
		button.performClick();
		return shadowOf(launcher.dialog);
	}

	@Test
	public void timePickerConvertsBetween12And24HourClocks() {
		// Reading 12-hour text: 9 PM becomes hour 21, 12 AM becomes 0, and 12 PM stays 12.
		settings.set24HourFormat(false);
		assertEquals(21, pickTime("09:05 PM").getHourOfDay());
		assertEquals(0, pickTime("12:05 AM").getHourOfDay());
		final ShadowTimePickerDialog noon = pickTime("12:40 PM");
		assertEquals(12, noon.getHourOfDay());
		assertEquals(40, noon.getMinute());
		assertFalse(noon.getIs24HourView());

		final TimePickerLauncher launcher = new TimePickerLauncher(button, label, activity);
		// Writing 12-hour text: hour 0 is shown as 12 AM and hour 13 as 01 PM, with the hour
		// padded to two digits.
		launcher.onTimeSet(null, 0, 30);
		assertEquals("12:30 AM", label.getText().toString());
		launcher.onTimeSet(null, 13, 7);
		assertEquals("01:07 PM", label.getText().toString());

		// With the 24-hour setting the same launcher writes 09:05 with no AM or PM suffix.
		settings.set24HourFormat(true);
		assertEquals(13, pickTime("13:07").getHourOfDay());
		launcher.onTimeSet(null, 9, 5);
		assertEquals("09:05", label.getText().toString());
	}

	@Test
	public void followUpDateTimeIsReadBackInEitherClock() {
		// MtgEdit.finishWithResult writes unpadded parts; loadMeetingState reads them back.
		java.util.Calendar c = AppUtils.parseDateTime(activity, "5-3-2026 9:5", true, "2");
		assertEquals(2026, c.get(java.util.Calendar.YEAR));
		assertEquals(2, c.get(java.util.Calendar.MONTH));
		assertEquals(5, c.get(java.util.Calendar.DAY_OF_MONTH));
		assertEquals(9, c.get(java.util.Calendar.HOUR_OF_DAY));
		// to12HourTime turns 21:05 into 12-hour text that parses back to hour 21 when the flag is
		// false; month-first format "1" reads 3-5 as 5 March.
		c = AppUtils.parseDateTime(activity, "3-5-2026 " + AppUtils.to12HourTime("21:05"), false, "1");
		assertEquals(5, c.get(java.util.Calendar.DAY_OF_MONTH));
		assertEquals(21, c.get(java.util.Calendar.HOUR_OF_DAY));
		assertEquals(5, c.get(java.util.Calendar.MINUTE));
	}

	/**
	 * Counts action rows directly through the adapter's open database handle, bypassing its own
	 * queries.
	 */
	private static long actions(DbAdapter db) {
		return DatabaseUtils.queryNumEntries(db.database, "mtg_actn");
	}

	@Test
	public void importRefusesAFileThatIsNoBackupAndKeepsTheData() throws Exception {
		final ActionItemDb db = new ActionItemDb(activity);
		db.open();
		db.database.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.database.execSQL("insert into mtg_itrn (itr_id, mtg_id) values (7, 1)");
		db.insertActionItem(7, 0, "Budget", "2026-03-05", "Open", 0, "");

		final File junk = new File(activity.getCacheDir(), "junk.db");
		final FileWriter w = new FileWriter(junk);
		w.write("not a database");
		w.close();
		// A text file, a missing path and an empty SQLite file are each refused; the count staying
		// at 1 shows that no attempt replaced the seeded data.
		assertFalse(db.importDatabase(junk.getPath()));
		assertFalse(db.importDatabase(new File(activity.getCacheDir(), "gone.db").getPath()));
		final File other = new File(activity.getCacheDir(), "other.db");
		android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(other, null).close();
		assertFalse(db.importDatabase(other.getPath()));
		assertEquals(1, actions(db));
		db.close();
	}

	@Test
	public void errorReportSendsTheTraceByMail() {
		AppUtils.showErrorReport(activity, AppUtils.getStackTraceText(new IllegalStateException("boom")), false);
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The started intent is fetched only after idling, since the positive button's handler may
		// post its work to the main looper.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The started intent wraps the mail under EXTRA_INTENT, so the subject, recipient and body
		// are read from that inner intent.
		final Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Error report: Minutes Pro", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("support@minutes.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
	}

	@Test
	public void anExternalFileBrowserIsAskedForContent() {
		// the internal browser is what the jobs' tests pick files with
		AppUtils.openFileSelector(activity, "external", ".png", ".jpg", ".gif", "single", "image/*", 0);
		final Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
		assertEquals("image/*", intent.getType());
	}
}
