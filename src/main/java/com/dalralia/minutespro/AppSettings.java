/*
 * Reads and writes each app setting as one key in the private "settings" SharedPreferences file,
 * and each getter supplies its default when the key is absent. Every setter commits at once
 * through the small typed helpers, so a value is on disk when the setter returns. getSettingsMap
 * copies all stored pairs for export, and saveValue replaces the stored set with a map read back
 * from such an export. Many values are string codes that other code compares, and the setters
 * store whatever they are given without checking it.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings, kept in SharedPreferences. The .mtgconfig file is the serialized
 * getSettingsMap(); saveValue reads such a file back.
 */
public class AppSettings
{
	/**
	 * Every instance, on any Context, reads and writes the same "settings" file, so a value
	 * committed through one instance is seen by the others in the process.
	 */
	private final SharedPreferences prefs;

	public AppSettings(Context context)
	{
		// MODE_PRIVATE keeps the file readable by this app only.
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * The typed reads return def only when the key is missing; a key stored under another type
	 * makes the platform throw ClassCastException.
	 */
	private String str(String key, String def) { return prefs.getString(key, def); }
	private boolean bool(String key, boolean def) { return prefs.getBoolean(key, def); }
	private int num(String key, int def) { return prefs.getInt(key, def); }
	/**
	 * Each put opens its own editor and commits synchronously, so one setter call is one disk
	 * write and returns only after it; setting several values means several writes.
	 */
	private void put(String key, String value) { prefs.edit().putString(key, value).commit(); }
	private void put(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); }
	private void put(String key, int value) { prefs.edit().putInt(key, value).commit(); }

	/** Every setting, for the .mtgconfig export. */
	public HashMap<String, Object> getSettingsMap()
	{
		// A copy, so the caller may change it without touching the stored settings; values are
		// boxed by their stored type, such as Boolean for the flags and Long for lastBackup, and
		// saveValue depends on those types to restore them.
		return new HashMap<String, Object>(prefs.getAll());
	}

	/** Imports a .mtgconfig file written from getSettingsMap(). */
	public void saveValue(Context context, String path)
	{
		// Any failure is only logged: a missing file, a file that holds no Map, or a key that is
		// not a String. The editor is committed last, so such a failure leaves the current
		// settings as they were.
		try {
			final ObjectInputStream input = new ObjectInputStream(new FileInputStream(path));
			final Map<?, ?> map;
			try {
				map = (Map<?, ?>) input.readObject();
			} finally {
				// Closed in finally so the file is released even when readObject throws.
				input.close();
			}
			// The file replaces all settings: one it does not hold goes back to its default.
			final SharedPreferences.Editor editor = prefs.edit().clear();
			// The editor applies clear() before the puts when it commits, so every key in the file
			// is kept even though the same editor also clears.
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				// Keys must be Strings; any other key type throws here and aborts the whole
				// import.
				final String key = (String) entry.getKey();
				final Object value = entry.getValue();
				// Only the four types this class stores are restored; a Float, a string set or a
				// null value is skipped, so its key ends up at the getter's default.
				if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
				else if (value instanceof Integer) editor.putInt(key, (Integer) value);
				else if (value instanceof Long) editor.putLong(key, (Long) value);
				else if (value instanceof String) editor.putString(key, (String) value);
			}
			// One commit writes the cleared and the restored values together.
			editor.commit();
		} catch (Exception e) {
			Log.e("AppSettings", "Settings import failed", e);
		}
	}

	// Index strings into the spinner arrays
	public String getAutoBackupOption() { return str("autoBackup", "0"); }
	public void setAutoBackupOption(String v) { put("autoBackup", v); }
	/**
	 * AppUtils.dateOrder reads "0", "1" and "2" as year-month-day, month-day-year and
	 * day-month-year; any other string falls back to year-month-day.
	 */
	public String getDateFormat() { return str("dateFormat", "0"); }
	public void setDateFormat(String v) { put("dateFormat", v); }
	/**
	 * AppUtils.styleText maps "1", "2" and "3" to sans serif, serif and monospace; "0" or any
	 * other value keeps the view's own face.
	 */
	public String getFontType() { return str("fontType", "0"); }
	public void setFontType(String v) { put("fontType", v); }
	public String getImportCalSlot() { return str("importCalSlot", "0"); }
	public void setImportCalSlot(String v) { put("importCalSlot", v); }

	/** Start time of imported calendar events, "HH:MM". */
	public String getCalTime() { return str("calTime", "09:00"); }
	/**
	 * syncToReminder takes the hour from characters 0 to 2 and the minute from character 3 on, so
	 * the value needs a two-digit hour: "09:00" gives 9 and 0, while "9:00" does not parse.
	 */
	public void setCalTime(String v) { put("calTime", v); }

	/** "internal" (FileExplorerActivity) or "external" (system picker). */
	public String getFileBrowser() { return str("fileBrowser", "internal"); }
	/**
	 * AppUtils.openFileSelector uses its own browser only for exactly "internal"; every other
	 * value goes to the system picker.
	 */
	public void setFileBrowser(String v) { put("fileBrowser", v); }

	/** PDF, HTML, DOC or PROMPT. */
	public String getExportFormat() { return str("exportFormat", "PDF"); }
	public void setExportFormat(String v) { put("exportFormat", v); }
	public String getExportOrientation() { return str("exportOrientation", "Portrait"); }
	public void setExportOrientation(String v) { put("exportOrientation", v); }
	/** XtraSmall, Small, Medium, Large or XtraLarge. */
	public String getExportFontSize() { return str("exportFontSize", "Medium"); }
	public void setExportFontSize(String v) { put("exportFontSize", v); }
	/**
	 * AppUtils.getTextSize maps the five size names to 12, 14, 16, 18 and 20 sp; an unknown name
	 * gets 16, the Medium size.
	 */
	public String getFontSize() { return str("fontSize", "Medium"); }
	public void setFontSize(String v) { put("fontSize", v); }
	/** dark or light. */
	public String getTheme() { return str("theme", "light"); }
	/**
	 * AppUtils.applyTheme treats only "light" as light; any other stored string, not just "dark",
	 * gives the dark theme.
	 */
	public void setTheme(String v) { put("theme", v); }
	/** enabled, enabled_forever or disabled. */
	public String getAnimation() { return str("animation", "enabled"); }
	public void setAnimation(String v) { put("animation", v); }
	/** level_up or home_page. */
	public String getAppIconNavigation() { return str("appIconNavigation", "level_up"); }
	/**
	 * AppUtils.handleHomeNavigation goes to the main screen only for "home_page"; any other value
	 * just closes the current screen.
	 */
	public void setAppIconNavigation(String v) { put("appIconNavigation", v); }

	/** Logo paths; "default" is the bundled logo. */
	public String getLeftImage() { return str("leftImage", "default"); }
	public void setLeftImage(String v) { put("leftImage", v); }
	public String getRightImage() { return str("rightImage", "default"); }
	public void setRightImage(String v) { put("rightImage", v); }

	public boolean is24HourFormat() { return bool("24hour", false); }
	public void set24HourFormat(boolean v) { put("24hour", v); }
	public boolean isAutoCaps() { return bool("autoCaps", true); }
	public void setAutoCaps(boolean v) { put("autoCaps", v); }
	public boolean isAutoCorrect() { return bool("autoCorrect", true); }
	public void setAutoCorrect(boolean v) { put("autoCorrect", v); }
	public boolean isShowSync() { return bool("showSync", false); }
	public void setShowSync(boolean v) { put("showSync", v); }
	/** Sync on: the main screen shows its sync bar. */
	public void enableSync() { setShowSync(true); }
	/** Start-up dialogs of the main screen: the app version whose welcome or release notes were confirmed (0: none yet). */
	public int getNotesVersion() { return num("notesVersion", 0); }
	/**
	 * The confirmed version moves only through confirm(). For example, after setAppVersion(7) and
	 * then confirm(), getNotesVersion() returns 7.
	 */
	public void setAppVersion(int v) { put("appVersion", v); }
	/**
	 * Reads appVersion at call time, so setAppVersion must run first; without it, notesVersion is
	 * set to 0.
	 */
	public void confirm() { put("notesVersion", num("appVersion", 0)); }
	/** Counts this start and returns the count. */
	public int countLaunch() { put("launches", num("launches", 0) + 1); return num("launches", 0); }
	/**
	 * Only cleanup() writes this key here; an import whose file lacks the key brings it back to
	 * the default true.
	 */
	public boolean isReviewReminder() { return bool("reviewReminder", true); }
	/** "Never" on the review request. */
	public void cleanup() { put("reviewReminder", false); }
	/**
	 * The one setting kept as a long; it reads 0 until a time has been stored.
	 */
	public long getLastBackupTime() { return prefs.getLong("lastBackup", 0); }
	/**
	 * Writes directly because there is no long helper, and it also commits at once.
	 */
	public void setLastBackupTime(long v) { prefs.edit().putLong("lastBackup", v).commit(); }
	public boolean isExportPartInfo() { return bool("exportPartInfo", true); }
	public void setExportPartInfo(boolean v) { put("exportPartInfo", v); }
	public boolean isExportDesg() { return bool("exportDesg", true); }
	public void setExportDesg(boolean v) { put("exportDesg", v); }
	public boolean isExportOrg() { return bool("exportOrg", true); }
	public void setExportOrg(boolean v) { put("exportOrg", v); }
	public boolean isExportDept() { return bool("exportDept", true); }
	public void setExportDept(boolean v) { put("exportDept", v); }
	public boolean isExportAttach() { return bool("exportAttach", false); }
	public void setExportAttach(boolean v) { put("exportAttach", v); }
	public boolean isLeftImageEnabled() { return bool("leftImageEnabled", false); }
	public void setLeftImageEnabled(boolean v) { put("leftImageEnabled", v); }
	public boolean isRightImageEnabled() { return bool("rightImageEnabled", false); }
	public void setRightImageEnabled(boolean v) { put("rightImageEnabled", v); }
	public boolean isEmailAttach() { return bool("emailAttach", false); }
	public void setEmailAttach(boolean v) { put("emailAttach", v); }
	public boolean isAgndLink() { return bool("agndLink", true); }
	public void setAgndLink(boolean v) { put("agndLink", v); }
	/** Action items ordered by due date. */
	public boolean isActnOrder() { return bool("actnOrder", false); }
	public void setActnOrder(boolean v) { put("actnOrder", v); }
	/**
	 * The contacts flags use keys that start with "contacts" and differ in word order from the
	 * method names; for example, isMtgPartContacts reads "contactsMtgPart".
	 */
	public boolean isMtgPartContacts() { return bool("contactsMtgPart", false); }
	public void setMtgPartContacts(boolean v) { put("contactsMtgPart", v); }
	public boolean isManageContacts() { return bool("contactsManage", false); }
	public void setManageContacts(boolean v) { put("contactsManage", v); }
	public boolean isMtgActnContacts() { return bool("contactsMtgActn", false); }
	public void setMtgActnContacts(boolean v) { put("contactsMtgActn", v); }
	public boolean isImportCalContacts() { return bool("contactsImportCal", false); }
	public void setImportCalContacts(boolean v) { put("contactsImportCal", v); }

	// Column widths in percent
	public int getDatetimeColumnWidth() { return num("colDatetime", 25); }
	/**
	 * The four defaults 25, 30, 25 and 20 add up to 100; the setters store any int without
	 * checking range or sum.
	 */
	public void setDatetimeColumnWidth(int v) { put("colDatetime", v); }
	public int getTitleColumnWidth() { return num("colTitle", 30); }
	public void setTitleColumnWidth(int v) { put("colTitle", v); }
	public int getLocationColumnWidth() { return num("colLocation", 25); }
	public void setLocationColumnWidth(int v) { put("colLocation", v); }
	public int getCategoryColumnWidth() { return num("colCategory", 20); }
	public void setCategoryColumnWidth(int v) { put("colCategory", v); }

	/**
	 * Name 32 plus four columns of 17 make 100. These setters are named ...ColWidth while the
	 * getters say ...ColumnWidth, but each pair shares one key.
	 */
	public int getNameColumnWidth() { return num("colName", 32); }
	public void setNameColWidth(int v) { put("colName", v); }
	public int getEmailColumnWidth() { return num("colEmail", 17); }
	public void setEmailColWidth(int v) { put("colEmail", v); }
	public int getDesignationColumnWidth() { return num("colDesg", 17); }
	public void setDesgColWidth(int v) { put("colDesg", v); }
	public int getOrganizationColumnWidth() { return num("colOrg", 17); }
	public void setOrgColWidth(int v) { put("colOrg", v); }
	public int getDepartmentColumnWidth() { return num("colDept", 17); }
	public void setDeptColWidth(int v) { put("colDept", v); }

	/**
	 * The discussion description and agenda columns split the width 50 and 50 by default.
	 */
	public int getDiscDescColWidth() { return num("colDiscDesc", 50); }
	public void setDiscDescColWidth(int v) { put("colDiscDesc", v); }
	public int getDiscAgndColWidth() { return num("colDiscAgnd", 50); }
	public void setDiscAgndColWidth(int v) { put("colDiscAgnd", v); }

	/**
	 * The setMtg... setters write the keys these getActn... getters read: setMtgSubjWidth sets the
	 * agenda column read by getActnAgendaWidth, setMtgDescWidth the description, and so on. The
	 * defaults 15, 25, 15, 15, 10 and 20 total 100.
	 */
	public int getActnAgendaWidth() { return num("colActnAgnd", 15); }
	public void setMtgSubjWidth(int v) { put("colActnAgnd", v); }
	public int getActnDescWidth() { return num("colActnDesc", 25); }
	public void setMtgDescWidth(int v) { put("colActnDesc", v); }
	public int getActnAssignedWidth() { return num("colActnAssigned", 15); }
	public void setMtgAssignedWidth(int v) { put("colActnAssigned", v); }
	public int getActnDueDateWidth() { return num("colActnDuedt", 15); }
	public void setMtgDuedtWidth(int v) { put("colActnDuedt", v); }
	public int getActnStatusWidth() { return num("colActnStatus", 10); }
	public void setMtgStatusWidth(int v) { put("colActnStatus", v); }
	public int getActnCommentsWidth() { return num("colActnComments", 20); }
	public void setMtgCommentsWidth(int v) { put("colActnComments", v); }

	/**
	 * The tracking columns use the same six defaults as the action columns, again 100 in all,
	 * under their own keys.
	 */
	public int getTrackSubjWidth() { return num("colTrackSubj", 15); }
	public void setTrackSubjWidth(int v) { put("colTrackSubj", v); }
	public int getTrackDescWidth() { return num("colTrackDesc", 25); }
	public void setTrackDescWidth(int v) { put("colTrackDesc", v); }
	public int getTrackAssignedWidth() { return num("colTrackAssigned", 15); }
	public void setTrackAssignedWidth(int v) { put("colTrackAssigned", v); }
	public int getTrackDuedtWidth() { return num("colTrackDuedt", 15); }
	public void setTrackDuedtWidth(int v) { put("colTrackDuedt", v); }
	public int getTrackStatusWidth() { return num("colTrackStatus", 10); }
	public void setTrackStatusWidth(int v) { put("colTrackStatus", v); }
	public int getTrackCommentsWidth() { return num("colTrackComments", 20); }
	public void setTrackCommentsWidth(int v) { put("colTrackComments", v); }

	// Custom labels of the exported reports
	public String getDefaultExportAgnd() { return str("lblExportAgnd", "Agenda"); }
	/**
	 * Each label is returned as stored, including an empty one; only a missing key gives the
	 * English default.
	 */
	public void setDefaultExportAgnd(String v) { put("lblExportAgnd", v); }
	public String getDefaultExportMinutes() { return str("lblExportMinutes", "Minutes of Meeting"); }
	public void setDefaultExportMinutes(String v) { put("lblExportMinutes", v); }
	public String getDefaultTitle() { return str("lblTitle", "Title"); }
	public void setDefaultTitle(String v) { put("lblTitle", v); }
	public String getDefaultDate() { return str("lblDate", "Date"); }
	public void setDefaultDate(String v) { put("lblDate", v); }
	public String getDefaultTime() { return str("lblTime", "Time"); }
	public void setDefaultTime(String v) { put("lblTime", v); }
	public String getDefaultLocation() { return str("lblLocation", "Location"); }
	public void setDefaultLocation(String v) { put("lblLocation", v); }
	public String getDefaultCategory() { return str("lblCategory", "Category"); }
	public void setDefaultCategory(String v) { put("lblCategory", v); }
	public String getDefaultParticipants() { return str("lblParticipants", "Participants"); }
	public void setDefaultParticipants(String v) { put("lblParticipants", v); }
	public String getDefaultChair() { return str("lblChair", "Chair"); }
	public void setDefaultChair(String v) { put("lblChair", v); }
	public String getDefaultMinutetaker() { return str("lblMinutetaker", "Minute Taker"); }
	public void setDefaultMinutetaker(String v) { put("lblMinutetaker", v); }
	public String getDefaultAttendees() { return str("lblAttendees", "Attendees"); }
	public void setDefaultAttendees(String v) { put("lblAttendees", v); }
	public String getDefaultRecipients() { return str("lblRecipients", "Recipients"); }
	public void setDefaultRecipients(String v) { put("lblRecipients", v); }
	public String getDefaultInattendance() { return str("lblInattendance", "In Attendance"); }
	public void setDefaultInattendance(String v) { put("lblInattendance", v); }
	public String getDefaultApologies() { return str("lblApologies", "Apologies"); }
	public void setDefaultApologies(String v) { put("lblApologies", v); }
	public String getDefaultAgenda() { return str("lblAgenda", "Agenda"); }
	public void setDefaultAgenda(String v) { put("lblAgenda", v); }
	public String getDefaultNa() { return str("lblNa", "N/A"); }
	public void setDefaultNa(String v) { put("lblNa", v); }
	public String getDefaultDiscussion() { return str("lblDiscussion", "Discussion"); }
	public void setDefaultDiscussion(String v) { put("lblDiscussion", v); }
	public String getDefaultAction() { return str("lblAction", "Action"); }
	public void setDefaultAction(String v) { put("lblAction", v); }
	public String getDefaultAssigned() { return str("lblAssigned", "Assigned To"); }
	public void setDefaultAssigned(String v) { put("lblAssigned", v); }
	public String getDefaultDuedt() { return str("lblDuedt", "Due Date"); }
	public void setDefaultDuedt(String v) { put("lblDuedt", v); }
	public String getDefaultStatus() { return str("lblStatus", "Status"); }
	public void setDefaultStatus(String v) { put("lblStatus", v); }
	public String getDefaultComments() { return str("lblComments", "Comments"); }
	public void setDefaultComments(String v) { put("lblComments", v); }
	public String getDefaultOpen() { return str("lblOpen", "Open"); }
	public void setDefaultOpen(String v) { put("lblOpen", v); }
	public String getDefaultClosed() { return str("lblClosed", "Closed"); }
	public void setDefaultClosed(String v) { put("lblClosed", v); }
	public String getDefaultAttachments() { return str("lblAttachments", "Attachments"); }
	public void setDefaultAttachments(String v) { put("lblAttachments", v); }
	public String getDefaultMeetingSubject() { return str("lblMeetingSubject", "Meeting Subject"); }
	public void setDefaultMeetingSubject(String v) { put("lblMeetingSubject", v); }
	public String getDefaultLinkedAgenda() { return str("lblLinkedAgenda", "Linked Agenda"); }
	public void setDefaultLinkedAgenda(String v) { put("lblLinkedAgenda", v); }
	public String getDefaultAttendance() { return str("lblAttendance", "Attendance"); }
	public void setDefaultAttendance(String v) { put("lblAttendance", v); }
	/**
	 * The # tokens are stored and returned literally; nothing in this class replaces them.
	 */
	public String getDefaultFooter() { return str("lblFooter", "Created on #LabelDevice on #date at #time"); }
	public void setDefaultFooter(String v) { put("lblFooter", v); }
	/**
	 * AppUtils.syncToReminder puts this label, then ": " and the item text, into the calendar
	 * title, and starts the description with the label below.
	 */
	public String getDefaultActnCalTitle() { return str("lblActnCalTitle", "Action Item"); }
	public void setDefaultActnCalTitle(String v) { put("lblActnCalTitle", v); }
	public String getDefaultActnCalDesc() { return str("lblActnCalDesc", "Action item from the meeting"); }
	public void setDefaultActnCalDesc(String v) { put("lblActnCalDesc", v); }
}
