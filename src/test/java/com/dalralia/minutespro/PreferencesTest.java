/*
 * Drives the Preferences screen under Robolectric and checks that each control writes its value
 * into AppSettings, which every test reads back through a fresh AppSettings on the application
 * context. Changes to font size, theme, clock format or an imported file are expected to finish
 * the screen and start it again, so tests call start() anew to see the change take effect. Dialogs
 * are reached through ShadowDialog and their buttons clicked, then the main looper is idled so
 * posted work runs. Picker results are fed back with receiveResult, carrying the chosen path as
 * selFilePath.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * Builds the activity through its whole start-up with an explicit intent; each call gives a
	 * new instance, which is how tests see the screen after a restart.
	 */
	private static Preferences start() {
		return Robolectric.buildActivity(Preferences.class,
				new Intent(RuntimeEnvironment.getApplication(), Preferences.class)).setup().get();
	}

	/**
	 * A new AppSettings on every call, so each assertion reads the stored values through the
	 * application context and not through the screen's own objects.
	 */
	private static AppSettings settings() {
		return new AppSettings(RuntimeEnvironment.getApplication());
	}

	/**
	 * Runs what is queued on the main looper; an AlertDialog button delivers its click to the
	 * listener through a handler message, so the result only shows after this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen finished and started itself again, so the new setting applies. */
	private static void assertRestarted(Preferences p) {
		assertTrue(p.isFinishing());
		// Finishing alone is not enough: the next started activity must be Preferences itself.
		assertEquals(Preferences.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fontSizeThemeAndClockAreSavedAndTheScreenRestarts() {
		Preferences p = start();
		// Header size captured before any change, so the later check needs no fixed pixel value.
		final float medium = ((TextView) p.findViewById(R.id.theme_header)).getTextSize();
		p.findViewById(R.id.settings_font_xtralarge).performClick();
		assertEquals("XtraLarge", settings().getFontSize());
		assertRestarted(p);
		// Only a new instance shows the saved size; the old one has just finished.
		p = start();
		assertTrue(((TextView) p.findViewById(R.id.theme_header)).getTextSize() > medium);

		p.findViewById(R.id.settings_theme_dark).performClick();
		assertEquals("dark", settings().getTheme());
		assertRestarted(p);

		p = start();
		// The calendar time shows in 12-hour form until the clock option is switched, after which
		// the next instance must show 09:00.
		assertEquals("09:00 AM", ((TextView) p.findViewById(R.id.caltime)).getText().toString());
		p.findViewById(R.id.settings_export_time_format).performClick();
		assertTrue(settings().is24HourFormat());
		assertRestarted(p);
		assertEquals("09:00", ((TextView) start().findViewById(R.id.caltime)).getText().toString());
	}

	@Test
	public void exportAndContactOptionsAreSaved() {
		final Preferences p = start();
		p.findViewById(R.id.settings_export_part_info).performClick();
		// Turning part info off also disables the organisation option, and turning it back on
		// enables it again.
		assertFalse(settings().isExportPartInfo());
		assertFalse(p.findViewById(R.id.settings_export_org).isEnabled());
		p.findViewById(R.id.settings_export_part_info).performClick();
		assertTrue(p.findViewById(R.id.settings_export_org).isEnabled());
		p.findViewById(R.id.settings_export_dept).performClick();
		assertFalse(settings().isExportDept());
		p.findViewById(R.id.settings_export_html).performClick();
		assertEquals("HTML", settings().getExportFormat());
		p.findViewById(R.id.settings_export_landscape).performClick();
		assertEquals("Landscape", settings().getExportOrientation());
		p.findViewById(R.id.settings_font_export_small).performClick();
		assertEquals("Small", settings().getExportFontSize());
		// None of the export options above restart the screen, unlike font, theme and clock.
		assertFalse(p.isFinishing());
		p.findViewById(R.id.settings_contacts_mtgpart).performClick();
		assertTrue(settings().isMtgPartContacts());
		p.findViewById(R.id.settings_show_sync).performClick();
		assertTrue(settings().isShowSync());
		p.findViewById(R.id.settings_filebrowser_external).performClick();
		assertEquals("external", settings().getFileBrowser());
		p.findViewById(R.id.settings_app_icon_navigation_home).performClick();
		assertEquals("home_page", settings().getAppIconNavigation());
		// a tap on the action bar's app icon (the clickable box around it) goes to the main screen
		final View icon = (View) p.findViewById(android.R.id.home).getParent().getParent();
		assertTrue(icon.isEnabled());
		idle();
		icon.performClick();
		// With home_page saved, the tap must start MeetingMinutesActivity and finish this screen.
		assertEquals(MeetingMinutesActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		assertTrue(p.isFinishing());
	}

	@Test
	public void aPickedLogoIsStoredAsJpegAndCanBeReset() throws Exception {
		final Preferences p = start();
		p.findViewById(R.id.settings_left_image_change).performClick();
		final AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
		// The change button first shows an information dialog; only its positive button starts the
		// picker, which carries .png as ext1.
		info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		final Intent pick = shadowOf(p).getNextStartedActivity();
		assertEquals(".png", pick.getStringExtra("ext1"));

		final File png = new File(p.getCacheDir(), "logo.png");
		final FileOutputStream out = new FileOutputStream(png);
		// A real 8x8 PNG in the cache directory gives the screen a file it can decode and convert.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selFilePath", png.getPath()));
		final File stored = new File(p.getFilesDir(), "left_image.jpg");
		// The screen is expected to re-encode the picture as files/left_image.jpg and save that
		// absolute path; a non-zero length shows something was written.
		assertTrue(stored.length() > 0);
		assertEquals(stored.getAbsolutePath(), settings().getLeftImage());

		p.findViewById(R.id.settings_left_image_reset).performClick();
		// Reset stores the literal value default, not an empty path.
		assertEquals("default", settings().getLeftImage());
	}

	@Test
	public void customLabelsAreSavedAsTyped() {
		final Preferences p = start();
		p.findViewById(R.id.settings_custom_labels).performClick();
		final Intent next = shadowOf(p).getNextStartedActivity();
		assertEquals(CustomLabels.class.getName(), next.getComponent().getClassName());
		// The CustomLabels screen is built from the very intent Preferences started.
		final CustomLabels labels = Robolectric.buildActivity(CustomLabels.class, next).setup().get();
		final EditText title = (EditText) labels.findViewById(R.id.default_title);
		assertEquals("Title", title.getText().toString());
		title.setText("Subject");
		((EditText) labels.findViewById(R.id.default_actn_cal_desc)).setText("From the minutes");
		// No save button is pressed: the text is expected to be stored as soon as it is typed.
		assertEquals("Subject", settings().getDefaultTitle());
		assertEquals("From the minutes", settings().getDefaultActnCalDesc());
	}

	@Test
	public void manageUserOpensOnlyWithTheSyncAppInstalled() {
		// Without the sync package installed the Manage user row is GONE.
		assertEquals(View.GONE, start().findViewById(R.id.settings_manage_user).getVisibility());
		final PackageInfo sync = new PackageInfo();
		sync.packageName = "com.dalralia.minutes.sync";
		// Registering a package of that name with the shadow package manager is enough for the row
		// to work on the next start.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sync);
		final Preferences p = start();
		p.findViewById(R.id.settings_manage_user).performClick();
		final ShadowActivity.IntentForResult next = shadowOf(p).getNextStartedActivityForResult();
		// Component and request code joined into one string, so a single assertion checks both;
		// the request code must be 4.
		assertEquals(ManageUser.class.getName() + "|4", next.intent.getComponent().getClassName() + "|" + next.requestCode);
	}

	@Test
	public void theCalendarDefaultTimeIsSaved() {
		final Preferences p = start();
		p.findViewById(R.id.caltime_change).performClick();
		final TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Sets 14:05 on the picker as a user would; the positive button then saves it.
		dialog.updateTime(14, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("02:05 PM", ((TextView) p.findViewById(R.id.caltime)).getText().toString());
		// Stored in 24-hour form as 14:05 but shown as 02:05 PM, because the clock format is left
		// at 12-hour in this test.
		assertEquals("14:05", settings().getCalTime());
		assertEquals("02:05 PM", ((TextView) start().findViewById(R.id.caltime)).getText().toString());
	}

	@Test
	public void exportedSettingsCanBeImportedBack() {
		final Preferences p = start();
		// DOC is chosen before exporting so the file holds a value that differs from the PDF
		// chosen later; the import must bring DOC back.
		p.findViewById(R.id.settings_export_doc).performClick();
		shadowOf(p).clickMenuItem(R.id.settings_menu_export);
		final File[] files = AppUtils.getExportFolder(p).listFiles((dir, name) -> name.endsWith(".mtgconfig"));
		// Exactly one .mtgconfig file must appear in the export folder, and its path is passed on
		// as fileName in the intent started next.
		assertEquals(1, files.length);
		assertEquals(files[0].getPath(), shadowOf(p).getNextStartedActivity().getStringExtra("fileName"));

		p.findViewById(R.id.settings_export_pdf).performClick();
		assertEquals("PDF", settings().getExportFormat());
		shadowOf(p).clickMenuItem(R.id.settings_menu_import);
		final Intent pick = shadowOf(p).getNextStartedActivity();
		assertEquals(".mtgconfig", pick.getStringExtra("ext1"));
		// The import picker carries .mtgconfig as ext1; the exported file is returned to it as the
		// user's choice.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selFilePath", files[0].getPath()));
		final AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Import asks for confirmation first; only after the positive button and an idle do the
		// settings change and the screen restart.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("DOC", settings().getExportFormat());
		assertRestarted(p);
		// The restarted screen must show the imported DOC as checked.
		assertTrue(((RadioButton) start().findViewById(R.id.settings_export_doc)).isChecked());
	}
}
