/*
 * Gathers static helpers that screens call directly, with no state beyond two constant tables;
 * most take a setting value as a parameter or read it from a new AppSettings. Date and time text
 * goes through dateOrder, formatDate, parseDate and the 12/24-hour converters, which must stay
 * symmetric so that shown text parses back. Export helpers pick a free path in the export folder,
 * write the file, then open EmailActivity on it through startEmailScreen. Intent helpers start
 * other apps or screens and turn a missing handler into a toast, and those that ask for a result
 * need an Activity as context.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens: text styles, dates and times, dialogs, files and intents.
 */
public final class AppUtils {

	/** Characters removed from names before they become file names. */
	public static final String[] invalidFileNameChars = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|", "~", "'", "&", "#", "%"};

	/** Part order of the date format setting: 0 = year-month-day, 1 = month-day-year, 2 = day-month-year. */
	private static final int[][] DATE_ORDER = {{0, 1, 2}, {2, 0, 1}, {2, 1, 0}};

	/**
	 * No instances: every member is static.
	 */
	private AppUtils() {
	}

	/** Sets the dark or light theme from the settings; must run before setContentView. */
	public static void applyTheme(AppSettings settings, boolean dialog, Activity activity) {
		// Any theme value other than exactly "light" gives the dark Holo theme.
		final boolean light = "light".equals(settings.getTheme());
		if (dialog) {
			activity.setTheme(light ? android.R.style.Theme_Holo_Light_Dialog : android.R.style.Theme_Holo_Dialog);
		} else {
			activity.setTheme(light ? android.R.style.Theme_Holo_Light : android.R.style.Theme_Holo);
		}
	}

	/** Text size in pixels for the font size setting; kind 0 is body text, 1 headers and buttons. */
	public static float getTextSize(Context context, int kind) {
		final String size = new AppSettings(context).getFontSize();
		// Medium and any unknown value give 16 sp; for example, Large headers (kind 1) get 18 + 2
		// = 20 sp, which applyDimension then scales to pixels by density and the user's font
		// scale.
		float sp = 16;
		if ("XtraSmall".equals(size)) sp = 12;
		else if ("Small".equals(size)) sp = 14;
		else if ("Large".equals(size)) sp = 18;
		else if ("XtraLarge".equals(size)) sp = 20;
		if (kind == 1) sp += 2;
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Styles a list cell, column header or dialog label. With params the int is the column width in
	 * percent (0 hides the view); without params it is the Typeface style. fontType is the font
	 * type setting ("" keeps the default face).
	 */
	public static void styleText(TextView view, float sizePx, int widthOrStyle, android.view.ViewGroup.LayoutParams params, String fontType) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
		// A fontType of "0" or any unknown code leaves face null.
		Typeface face = null;
		if ("1".equals(fontType)) face = Typeface.SANS_SERIF;
		else if ("2".equals(fontType)) face = Typeface.SERIF;
		else if ("3".equals(fontType)) face = Typeface.MONOSPACE;
		if (params != null) {
			view.setLayoutParams(params);
			// The width itself comes from params and the int only decides visibility, so a
			// zero-percent column takes no space at all.
			view.setVisibility(widthOrStyle == 0 ? View.GONE : View.VISIBLE);
			// Set only when a code picked a face, so the layout's own face stays otherwise.
			if (face != null) view.setTypeface(face);
		} else {
			// With a null face, setTypeface picks the default family in the given style, such as
			// Typeface.BOLD.
			view.setTypeface(face, widthOrStyle);
		}
	}

	/** Shows the label with an arrow: up for ASC, down for DESC. */
	public static void setSortHeader(TextView header, String order, String label) {
		// Any order other than exactly "ASC", null included, shows the down arrow.
		header.setText(label + ("ASC".equals(order) ? " \u25B2" : " \u25BC"));
	}

	/** Shows the weekday of a date whose month starts at 0. */
	public static void setDayText(TextView view, int year, int month0, int day) {
		// The month starts at 0 here, so March is 2; out-of-range days roll over because
		// GregorianCalendar is lenient by default.
		final Calendar cal = new GregorianCalendar(year, month0, day);
		// EEEE gives the full weekday name in the device language.
		view.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal.getTime()));
	}

	/**
	 * Entry k of the returned row is the slot of year, month and day in the shown text. A
	 * non-number, or an index outside 0 to 2 such as "5", falls back to row 0, year-month-day.
	 */
	private static int[] dateOrder(String dateFmt) {
		try {
			final int i = Integer.parseInt(dateFmt);
			return DATE_ORDER[i >= 0 && i < DATE_ORDER.length ? i : 0];
		} catch (NumberFormatException e) {
			return DATE_ORDER[0];
		}
	}

	/** Shows a date (month starts at 1) in the date format setting, e.g. 2026-03-05 for "0". */
	public static void showDate(TextView view, int year, int month, int day, String dateFmt) {
		view.setText(formatDate(year, month, day, dateFmt));
	}

	private static String formatDate(int year, int month, int day, String dateFmt) {
		final int[] order = dateOrder(dateFmt);
		final String[] parts = new String[3];
		// Each part goes into its slot. For "2", the order {2, 1, 0} puts day 5 at 0, month 3 at 1
		// and year 7 at 2, which gives "05-03-0007".
		parts[order[0]] = String.format(Locale.US, "%04d", year);
		parts[order[1]] = String.format(Locale.US, "%02d", month);
		parts[order[2]] = String.format(Locale.US, "%02d", day);
		return parts[0] + "-" + parts[1] + "-" + parts[2];
	}

	/** Reads a date shown in the date format setting back as {year, month (from 1), day}. */
	public static int[] parseDate(String text, String dateFmt) {
		final int[] order = dateOrder(dateFmt);
		// Accepts -, / or . between parts and uses the same row as formatDate, so shown text reads
		// back; fewer than three parts or a non-number throws, and nothing here catches it.
		final String[] parts = text.trim().split("[-/.]");
		return new int[]{Integer.parseInt(parts[order[0]].trim()), Integer.parseInt(parts[order[1]].trim()),
				Integer.parseInt(parts[order[2]].trim())};
	}

	/** Reads "date time" with the date in the date format setting and the time in 24 h or 12 h. */
	public static Calendar parseDateTime(Context context, String dateTime, boolean is24h, String dateFmt) {
		final String text = dateTime.trim();
		// The first space splits the date from the time, so a 12-hour time such as "02:30 PM"
		// stays whole after it.
		final int space = text.indexOf(' ');
		final int[] date = parseDate(space < 0 ? text : text.substring(0, space), dateFmt);
		// The month goes back to 0-based for the calendar; with no time part, the result is
		// midnight.
		final Calendar cal = new GregorianCalendar(date[0], date[1] - 1, date[2]);
		if (space > 0) {
			String time = text.substring(space + 1).trim();
			// 12-hour text becomes 24-hour first, so "02:30 PM" turns into "14:30" and one split
			// handles both forms.
			if (!is24h) time = to24HourTime(time);
			final String[] hm = time.split(":");
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
			// Seconds and milliseconds stay 0 from the constructor.
			cal.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
		}
		return cal;
	}

	public static void showTime(TextView view, int hour, int minute, boolean is24h) {
		// Zero-padded first: 9 and 5 give "09:05", which to12HourTime turns into "09:05 AM".
		final String time = String.format(Locale.US, "%02d:%02d", hour, minute);
		view.setText(is24h ? time : to12HourTime(time));
	}

	/** "H:mm" to "hh:mm AM" / "hh:mm PM". */
	public static String to12HourTime(String time24) {
		final String[] hm = time24.trim().split(":");
		final int hour = Integer.parseInt(hm[0].trim());
		final int minute = Integer.parseInt(hm[1].trim());
		// 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes 01 PM.
		final int h12 = hour % 12 == 0 ? 12 : hour % 12;
		return String.format(Locale.US, "%02d:%02d %s", h12, minute, hour < 12 ? "AM" : "PM");
	}

	/** "h:mm AM" / "h:mm PM" to "HH:mm". */
	public static String to24HourTime(String time12) {
		final String text = time12.trim().toUpperCase(Locale.US);
		final boolean pm = text.endsWith("PM");
		final boolean am = text.endsWith("AM");
		// The two suffix letters are cut before splitting; text without them is taken as 24-hour
		// already.
		final String[] hm = (pm || am ? text.substring(0, text.length() - 2) : text).trim().split(":");
		int hour = Integer.parseInt(hm[0].trim());
		// hour % 12 makes 12 AM midnight: "12:15 AM" gives 0, "12:15 PM" gives 12, and "1:05 PM"
		// gives 13.
		if (pm || am) hour = hour % 12 + (pm ? 12 : 0);
		return String.format(Locale.US, "%02d:%02d", hour, Integer.parseInt(hm[1].trim()));
	}

	/** Screen diagonal in inches. */
	public static double getScreenSize(Context context) {
		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Pixels over pixels-per-inch on each axis, then Pythagoras: 3 by 4 inches gives 5.
		final double w = dm.widthPixels / (double) dm.xdpi;
		final double h = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(w * w + h * h);
	}

	/** The current orientation as an ActivityInfo.SCREEN_ORIENTATION_* value (0/8 landscape, 1/9 portrait). */
	public static int getScreenOrientation(Activity activity) {
		final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// True when the device's natural orientation is portrait, meaning it is taller than wide
		// when upright, or wider than tall when turned a quarter.
		final boolean naturalPortrait = ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && dm.heightPixels > dm.widthPixels)
				|| ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && dm.widthPixels > dm.heightPixels);
		// Surface.ROTATION_0 to ROTATION_270 are 0 to 3 and index this table; for example, a
		// natural-portrait phone at ROTATION_90 gives SCREEN_ORIENTATION_LANDSCAPE.
		final int[] byRotation = naturalPortrait
				? new int[]{ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
						ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE}
				: new int[]{ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
						ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT};
		return byRotation[rotation];
	}

	/** Wraps the list's adapter so its rows use sizePx. */
	public static ListAdapter textSizeAdapter(ListView listView, float sizePx) {
		// Wraps the adapter the list holds now, so it must run after setAdapter; the list keeps
		// its old adapter until the result is set on it.
		return new TextSizeListAdapter(listView.getAdapter(), sizePx);
	}

	/**
	 * Stops managing and closes the cursor of the adapter that a list reload is about to replace,
	 * so reloads do not pile up open managed cursors. previous is null on the first load.
	 */
	public static void releaseCursor(Activity activity, ListAdapter previous) {
		// Both the framework and the support CursorAdapter are handled; any other adapter, or
		// null, has no cursor to release.
		final Cursor cursor = previous instanceof CursorAdapter ? ((CursorAdapter) previous).getCursor()
				: previous instanceof android.support.v4.widget.CursorAdapter
						? ((android.support.v4.widget.CursorAdapter) previous).getCursor() : null;
		if (cursor != null) {
			// Managing stops before close, so the activity does not later requery or close the
			// cursor again.
			activity.stopManagingCursor(cursor);
			cursor.close();
		}
	}

	/** A not yet shown, not cancelable progress dialog. */
	public static ProgressDialog createProgressDialog(Context context, String message) {
		// The caller shows and dismisses it; not cancelable means the back key cannot remove it.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		return dialog;
	}

	public static String getStackTraceText(Throwable e) {
		final StringWriter writer = new StringWriter();
		// Printing into a StringWriter keeps the full trace, causes included, as one string.
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/** Shows the text with a button that sends it as a report; exitAfter ends the process after either button. */
	public static void showErrorReport(Context context, String text, boolean exitAfter) {
		// Not cancelable, so only the two buttons close it, and both listeners receive exitAfter.
		new AlertDialog.Builder(context)
				.setTitle(R.string.error_report_title)
				.setMessage(text)
				.setCancelable(false)
				.setPositiveButton(R.string.error_report_send, new ExceptionReportListener(context, text, exitAfter))
				.setNegativeButton(R.string.close, new ExitDialogListener(exitAfter))
				.show();
	}

	/** Email intent to the developer's support address with the subject and text; the user picks the mail app. */
	public static void sendEmail(Context context, String subject, String body) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		// message/rfc822 makes the chooser offer email apps.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@minutes.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		final Intent chooser = Intent.createChooser(intent, subject);
		// A Context that is not an Activity has no task to start in, so NEW_TASK is required
		// there.
		if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/** The export folder on external storage (private storage when none is mounted); created if missing. */
	static File getExportFolder(Context context) {
		// getExternalFilesDir returns null when external storage is not available.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) dir = context.getFilesDir();
		dir = new File(dir, "MinutesPro");
		dir.mkdirs();
		return dir;
	}

	/** A path in the export folder not yet taken: prefix + timestamp + suffix + ext. */
	public static String buildFilePath(Context context, String prefix, String ext, String suffix) {
		final File dir = getExportFolder(context);
		// The stamp has second precision, so the loop handles a second export within the same
		// second by appending _1, _2 and so on: ActionItems_<stamp>.csv, then
		// ActionItems_<stamp>_1.csv.
		final String base = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + suffix;
		File file = new File(dir, base + ext);
		for (int i = 1; file.exists(); i++) {
			file = new File(dir, base + "_" + i + ext);
		}
		// Only a free name is chosen here; the file itself is created by whoever writes to the
		// path.
		return file.getAbsolutePath();
	}

	/**
	 * Opens the in-app FileExplorerActivity (browser "internal", extras ext1..ext3 and mode
	 * "single"/"multiple") or the system picker for mime; the result comes back under requestCode.
	 */
	public static void openFileSelector(Context context, String browser, String ext1, String ext2, String ext3,
			String mode, String mime, int requestCode) {
		final Intent intent;
		// Only exactly "internal" picks the in-app browser.
		if ("internal".equals(browser)) {
			intent = new Intent(context, FileExplorerActivity.class);
			intent.putExtra("ext1", ext1);
			intent.putExtra("ext2", ext2);
			intent.putExtra("ext3", ext3);
			intent.putExtra("mode", mode);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// "file/..." names no real MIME type, so any file is offered.
			intent.setType(mime.startsWith("file/") ? "*/*" : mime);
		}
		// context must be an Activity, since only an Activity can start for a result; the cast
		// fails otherwise. A device with no matching picker shows a toast instead.
		try {
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.no_file_browser, Toast.LENGTH_LONG).show();
		}
	}

	/** A file path for a picked URI; content without a path is copied to the cache. Null if unreadable. */
	public static String getPathFromUri(Context context, Uri uri) {
		// A file URI already holds a path.
		if ("file".equals(uri.getScheme())) return uri.getPath();
		String name = "picked";
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, null, null, null, null);
			if (c != null && c.moveToFirst()) {
				final int data = c.getColumnIndex("_data");
				// A readable _data path is returned as is, without copying.
				if (data >= 0 && c.getString(data) != null && new File(c.getString(data)).canRead()) return c.getString(data);
				final int display = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				// The display name becomes the copy's file name; "picked" is kept when the
				// provider gives none.
				if (display >= 0 && c.getString(display) != null) name = c.getString(display);
			}
		} catch (Exception e) {
			// no columns to read: fall back to a copy
		} finally {
			if (c != null) c.close();
		}
		try {
			final InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) return null;
			// Slashes are removed so the name stays a single file inside the cache folder.
			final File file = new File(context.getCacheDir(), name.replace("/", ""));
			FileCopier.copy(in, file);
			return file.getAbsolutePath();
		} catch (Exception e) {
			// Any failure opening or copying gives null, which callers must handle.
			return null;
		}
	}

	/** Joins a "~"-separated attachment list again without empty entries and duplicates; each entry ends with "~". */
	public static String cleanAttachmentList(Context context, String attachments) {
		final ArrayList<String> seen = new ArrayList<String>();
		final StringBuilder sb = new StringBuilder();
		// Entries are trimmed before comparing, so "a~ a~~b" gives "a~b~".
		for (String entry : attachments.split("~")) {
			final String path = entry.trim();
			if (path.length() > 0 && !seen.contains(path)) {
				seen.add(path);
				sb.append(path).append("~");
			}
		}
		return sb.toString();
	}

	/** Store page of the package, or its web page when no store app is there. */
	public static void openStoreListing(Context context, String pkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
			if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Makes the app icon tappable on a screen that handles android.R.id.home; from API 14 on it is off by default. */
	public static void enableHomeButton(Activity activity) {
		activity.getActionBar().setHomeButtonEnabled(true);
	}

	/** The app icon (android.R.id.home) goes to the main screen ("home_page") or closes this one ("level_up"). */
	public static void handleHomeNavigation(int itemId, Context context, String navigation) {
		// Any other menu item is left to the caller.
		if (itemId != android.R.id.home) return;
		if ("home_page".equals(navigation)) {
			final Intent intent = new Intent(context, MeetingMinutesActivity.class);
			// CLEAR_TOP closes the screens above an existing main screen in the task instead of
			// stacking a new copy on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
		// Both choices finish the current screen; for "level_up" that is the whole step back to
		// the screen below.
		if (context instanceof Activity) ((Activity) context).finish();
	}

	/**
	 * Needs a view attached to a window; its token names the window whose keyboard closes.
	 */
	public static void hideKeyboard(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * SHOW_FORCED toggles, so a keyboard that is already open is hidden instead.
	 */
	public static void showKeyboard(Context context) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/** Single-choice list of rows[i][0] (rows[i][1] is the agenda id), the selected id checked. */
	public static void showAgendaPicker(Context context, DialogInterface.OnClickListener listener, String[][] rows,
			Long selectedAgndId, float sizePx) {
		final String[] items = new String[rows.length];
		int checked = -1;
		for (int i = 0; i < rows.length; i++) {
			items[i] = rows[i][0];
			// Ids are compared as strings against rows[i][1]; no match, or a null id, leaves
			// checked at -1, so nothing is selected.
			if (selectedAgndId != null && String.valueOf(selectedAgndId).equals(rows[i][1])) checked = i;
		}
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.select_agenda)
				.setSingleChoiceItems(items, checked, listener).create();
		// Set before show() so the listener is in place when the dialog appears.
		dialog.setOnShowListener(new TextSizeDialogListener(sizePx));
		dialog.show();
	}

	/** Opens the file in an app that views its type. */
	public static void openFile(Context context, String path) {
		final String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
		if (mime == null) mime = "*/*";
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), mime);
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (RuntimeException e) {
			// Catching RuntimeException covers ActivityNotFoundException and any other failure to
			// start a viewer.
			Toast.makeText(context, R.string.no_viewer, Toast.LENGTH_LONG).show();
		}
	}

	/** Writes the settings map (Java serialization, as ExportTask does) to a new .mtgconfig file in the export folder and hands it to the email screen. */
	public static void exportSettings(AppSettings settings, Context context) {
		final String path = buildFilePath(context, "MtgMinConfig_", ".mtgconfig", "");
		// flush runs before startEmailScreen because the try-with-resources close happens only
		// after the block; on IOException, no email screen opens.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			// AppSettings.saveValue reads this object back with readObject.
			out.writeObject(settings.getSettingsMap());
			out.flush();
			startEmailScreen(context, "Exported Settings", "Settings", path);
		} catch (IOException e) {
			showErrorReport(context, getStackTraceText(e), false);
		}
	}

	/** The companion sync app runs the action and answers under requestCode. */
	public static void runUserAction(Context context, String action, String param1, String param2, int requestCode) {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		// An explicit component of the sync app; requestCode lets the caller match its answer in
		// onActivityResult.
		intent.setComponent(new ComponentName("com.dalralia.minutes.sync", "com.dalralia.minutes.sync.MainActivity"));
		intent.putExtra("SyncFunction", action);
		intent.putExtra("param1", param1);
		intent.putExtra("param2", param2);
		// As in openFileSelector, context must be an Activity; a missing sync app shows a toast.
		try {
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.sync_app_missing, Toast.LENGTH_LONG).show();
		}
	}

	/** User management goes with the companion sync app; it is offered only when that app is installed. */
	public static boolean canManageUsers(Context context) {
		try {
			// Flag 0 asks for no extra package info; only presence matters.
			context.getPackageManager().getPackageInfo("com.dalralia.minutes.sync", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** One row {desc, agnd_id} per agenda item of the meeting. */
	public static String[][] getAgndRows(AgendaItemsDb agendaDb, long itrId) {
		final Cursor c = agendaDb.fetchAgendaItems(itrId);
		// moveToNext fills rows from the cursor's current position, so fetchAgendaItems must
		// return it before its first row; the array is sized by getCount.
		final String[][] rows = new String[c.getCount()][];
		for (int i = 0; c.moveToNext(); i++) {
			// Column 3 becomes the shown text, and column 1 becomes the id as a string, the form
			// showAgendaPicker compares.
			rows[i] = new String[]{c.getString(3), String.valueOf(c.getLong(1))};
		}
		c.close();
		return rows;
	}

	public static void duplicateActionItem(ActionItemDb actionItemDb, long actnId) {
		final Cursor c = actionItemDb.fetchActionItem(actnId);
		// Reads without moving, so fetchActionItem must return the cursor on its row; nothing is
		// inserted when there is none.
		if (c.getCount() > 0) {
			// The year, month and day columns join as y-m-d; a null year column gives an empty due
			// date.
			final String dueDate = c.isNull(5) ? "" : c.getString(5) + "-" + c.getString(6) + "-" + c.getString(7);
			// The other columns carry over as they are, so the copy matches the original in
			// everything but its new row.
			actionItemDb.insertActionItem(c.getLong(1), c.getLong(2), c.getString(4), dueDate, c.getString(8),
					c.getLong(9), c.getString(10));
		}
		c.close();
	}

	private static void startCalendarInsert(Context context, Intent intent) {
		// Same NEW_TASK rule as sendEmail; a device with no calendar app shows a toast.
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.no_calendar_app, Toast.LENGTH_LONG).show();
		}
	}

	/** Hands the meeting (title, place, time, one hour long, participants and agenda) to the calendar app. */
	public static void exportToCalendar(Context context, long itrId, MeetingsDb meetingDb, AttendeesDb participantDb,
			AgendaItemsDb agendaDb) {
		final Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		final Cursor mtg = meetingDb.fetchIteration(itrId);
		if (mtg.moveToFirst()) {
			intent.putExtra(CalendarContract.Events.TITLE, mtg.getString(1));
			intent.putExtra(CalendarContract.Events.EVENT_LOCATION, mtg.getString(3));
			try {
				// Column 9 must hold "yyyy-MM-dd HH:mm" text; it is read in the device time zone.
				final long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(mtg.getString(9)).getTime();
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
				// 3600000 ms is one hour after the start.
				intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, begin + 3600000L);
			} catch (Exception e) {
				// no usable time: the calendar app asks for it
			}
		}
		mtg.close();
		final StringBuilder emails = new StringBuilder();
		final Cursor parts = participantDb.fetchParticipants(itrId);
		while (parts.moveToNext()) {
			// Column 4 holds the participant email; blanks are skipped and the rest are joined
			// with commas.
			final String email = parts.getString(4);
			if (email != null && email.trim().length() > 0) emails.append(emails.length() > 0 ? "," : "").append(email.trim());
		}
		parts.close();
		// Left out entirely when no participant has an email.
		if (emails.length() > 0) intent.putExtra(Intent.EXTRA_EMAIL, emails.toString());
		final StringBuilder agenda = new StringBuilder();
		for (String[] row : getAgndRows(agendaDb, itrId)) {
			// One "- " line per agenda item; an empty agenda gives an empty description.
			agenda.append("- ").append(row[0]).append("\n");
		}
		intent.putExtra(CalendarContract.Events.DESCRIPTION, agenda.toString());
		startCalendarInsert(context, intent);
	}

	/** Hands the action item to the calendar app as an event on its due date at the default calendar time, titled with the custom labels. */
	public static void syncToReminder(Activity activity, ActionItemDb actionItemDb, long actnId) {
		final AppSettings settings = new AppSettings(activity);
		final Cursor c = actionItemDb.fetchActionItem(actnId);
		if (c.getCount() > 0) {
			final Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
			// The title is the custom label, ": " and column 4, the item text.
			intent.putExtra(CalendarContract.Events.TITLE, settings.getDefaultActnCalTitle() + ": " + c.getString(4));
			final StringBuilder desc = new StringBuilder(settings.getDefaultActnCalDesc());
			if (c.getString(3) != null) desc.append("\n").append(c.getString(3));
			// Columns 3 and 10 are each added on a new line when present, and column 10 must also
			// be non-empty.
			if (c.getString(10) != null && c.getString(10).length() > 0) desc.append("\n").append(c.getString(10));
			intent.putExtra(CalendarContract.Events.DESCRIPTION, desc.toString());
			if (!c.isNull(5)) {
				// An action item has a due date only: its entry starts at the default calendar time ("HH:MM").
				final String time = settings.getCalTime();
				final Calendar due = Calendar.getInstance();
				// clear() zeroes seconds and milliseconds, so the start falls exactly on the
				// minute.
				due.clear();
				// The month goes to 0-based; a calTime of "09:00" yields hour 9 from characters 0
				// to 2 and minute 0 from character 3. No end time is set.
				due.set(Integer.parseInt(c.getString(5)), Integer.parseInt(c.getString(6)) - 1, Integer.parseInt(c.getString(7)),
						Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, due.getTimeInMillis());
			}
			// An item with no due date still opens the calendar, just without a start time.
			startCalendarInsert(activity, intent);
		}
		c.close();
	}

	/**
	 * Writes the listed action items to a CSV file (Action Item, Due Date, Status, Comments as the
	 * CSV import reads them, then Assigned To and Agenda or, from tracking, Meeting) and hands it to
	 * the email screen. The cursor is the list cursor of ActionItemDb; it is read before returning.
	 */
	public static void exportActionItems(Context context, Cursor actions, boolean fromTracking, AgendaItemsDb agendaDb,
			Cursor meeting) {
		// An empty list shows a toast and writes no file.
		if (actions.getCount() == 0) {
			Toast.makeText(context, R.string.nothing_to_export, Toast.LENGTH_SHORT).show();
			return;
		}
		final String path = buildFilePath(context, "ActionItems_", ".csv", "");
		try {
			// CSVWriter quotes each field, so commas and newlines in the text stay inside one
			// cell.
			final CSVWriter writer = new CSVWriter(new FileWriter(path));
			writer.writeNext(new String[]{"Action Item", "Due Date", "Status", "Comments", "Assigned To",
					fromTracking ? "Meeting" : "Agenda"});
			// Rewinds first because the list cursor may already have moved; it is left after its
			// last row.
			actions.moveToPosition(-1);
			while (actions.moveToNext()) {
				String due = actions.getString(actions.getColumnIndexOrThrow("duedt"));
				if (due == null) due = "";
				// The last column reads title for tracking lists and actn_agnd otherwise; a
				// missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which
				// is not caught here.
				final String last = actions.getString(actions.getColumnIndexOrThrow(fromTracking ? "title" : "actn_agnd"));
				final String name = actions.getString(actions.getColumnIndexOrThrow("name"));
				writer.writeNext(new String[]{actions.getString(actions.getColumnIndexOrThrow("desc")), due,
						actions.getString(actions.getColumnIndexOrThrow("status")),
						actions.getString(actions.getColumnIndexOrThrow("comments")), name == null ? "" : name,
						last == null ? "" : last});
			}
			// close flushes the rows to the file before the file is handed on.
			writer.close();
		} catch (IOException e) {
			showErrorReport(context, getStackTraceText(e), false);
			return;
		}
		// When not null, meeting must be positioned on a row, and its column 1 names the meeting
		// in the subject.
		startEmailScreen(context, meeting != null ? "Action Items - " + meeting.getString(1) : "Exported Action Items",
				"Action Items", path);
	}

	/** The email screen with the written file attached and no recipients yet. */
	private static void startEmailScreen(Context context, String subject, String data, String path) {
		final Intent intent = new Intent(context, EmailActivity.class);
		intent.putExtra("emailSubject", subject);
		intent.putExtra("data", data);
		// No extra attachments and no recipients; the written file travels in fileName.
		intent.putExtra("attachments", "");
		intent.putExtra("emailIds", "");
		intent.putExtra("fileName", path);
		context.startActivity(intent);
	}

	/** Copies the database file to a new temporary file; the caller restores from it and deletes it. */
	public static File backupDatabase(Context context) throws IOException {
		// createTempFile picks a unique name in the cache, so repeated backups do not overwrite
		// each other.
		final File backup = File.createTempFile("data_bkp", ".db", context.getCacheDir());
		FileCopier.copyFile(context.getDatabasePath(DbHelper.DATABASE_NAME), backup);
		return backup;
	}

	/** Suggestions start with the first typed character, and show on a touch or on focus. */
	public static void setupAutoComplete(AutoCompleteTextView view) {
		// Threshold 1 starts suggestions at the first character instead of the default 2.
		view.setThreshold(1);
		view.setOnTouchListener(new AutoDropDownTouchListener(view));
		view.setOnFocusChangeListener(new AutoDropDownFocusListener(view));
	}
}
