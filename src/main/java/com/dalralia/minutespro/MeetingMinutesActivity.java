/*
 * Runs the main meeting list screen and routes all other work through request codes. Menu items
 * and list taps start other screens with startActivityForResult, and onActivityResult dispatches
 * on the code and then reloads the list. MinutesListController holds the filter and sort state;
 * onSaveInstanceState writes it to the bundle and onCreate reads it back before the first
 * reloadList. Seven database helpers are opened in onCreate, lent to the import, export and delete
 * helpers, and closed in onDestroy. A running calendar import or list export survives a
 * configuration change through onRetainNonConfigurationInstance. The licence result gates the menu
 * and list taps through licenseDenied.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.a.a.a.a.LicenseChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * The main screen: the list of meetings with its filter, sort and column widths, the menu to every
 * other screen, imports, exports, backup, restore and sync, the start-up dialogs and the licence
 * check.
 */
public class MeetingMinutesActivity extends ListActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them to choose what to
	 * do with each returned result.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	private static final int PICK_MTG_FILE = 2;
	private static final int PICK_DB_FILE = 3;
	private static final int ACTIVITY_SETTINGS = 5;
	private static final int ACTIVITY_OTHER = 6;
	/** The companion app answers the credentials check under this code (CredentialsVerifyClickListener). */
	private static final int SYNC_VERIFY = 9;
	private static final int COMPARE_FILES = 10;
	/**
	 * The rate dialog appears when countLaunch returns a multiple of this, for example on the
	 * 10th, 20th and 30th counted start.
	 */
	private static final int REVIEW_LAUNCHES = 10;

	Context appContext;
	AppSettings settings;
	/**
	 * Holds the date, text and sort filter fields plus the filter and column dialogs;
	 * onSaveInstanceState and onCreate carry its fields across recreation one key at a time.
	 */
	MinutesListController filterState;
	/**
	 * Set from the picked file just before the restore confirmation that names it; null when the
	 * picker returned nothing usable.
	 */
	String importFilePath;
	float textSizeSp;
	/** Theme and font size this screen was built with; the settings screen may change them. */
	private String builtLook;
	EditText filterInput;
	/**
	 * The progress dialog for the credentials check; onActivityResult closes it when SYNC_VERIFY
	 * answers, whatever the result.
	 */
	ProgressDialog syncConfirmDialog;
	AlertDialog backupDialog, welcomeDialog, releaseDialog, reviewDialog, importProDialog;
	ProgressDialog verifyDialog;
	AlertDialog licenseDialog, codeDialog, validationDialog;
	ReadCalendarTask importCalTask;
	MeetingListExportTask listExportTask;
	private ProgressDialog listExportDialog;

	// Databases used
	private MeetingTitlesDb meetingDb;
	MeetingsDb dbManager;
	private AttendeesDb participantDb;
	private AgendaItemsDb agendaDb;
	private DiscDao discussionDb;
	private ActionItemDb actionItemDb;
	private ContactDao contactDb;

	private LicenseChecker checker;
	private MinutesLicenseCallback licenseCallback;
	/** Set once the licence has been refused; from then on the screen only shows the licence dialog. */
	boolean licenseDenied = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		// Installed before anything else in onCreate, so failures in the rest of start-up reach it
		// too.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));

		settings = new AppSettings(this);
		// The theme has to be applied before setContentView so the inflated views pick it up.
		AppUtils.applyTheme(settings, false, this);
		setContentView(R.layout.main);
		textSizeSp = AppUtils.getTextSize(this, 0);
		// Compared again after the settings screen returns; a change to either the theme or the
		// font size triggers recreate.
		builtLook = settings.getTheme() + settings.getFontSize();

		// All seven helpers are opened here and closed together in onDestroy, which tests only
		// meetingDb before closing them all.
		meetingDb = new MeetingTitlesDb(this);
		meetingDb.open();
		dbManager = new MeetingsDb(this);
		dbManager.open();
		participantDb = new AttendeesDb(this);
		participantDb.open();
		agendaDb = new AgendaItemsDb(this);
		agendaDb.open();
		discussionDb = new DiscDao(this);
		discussionDb.open();
		actionItemDb = new ActionItemDb(this);
		actionItemDb.open();
		contactDb = new ContactDao(this);
		contactDb.open();

		// Built before the saved state is read, because the bundle values overwrite its fields;
		// the defaults match clearFilter's wide 19000101 to 21001231 range and the "diff DESC"
		// sort.
		filterState = new MinutesListController(this, dbManager);
		boolean filterShowing = false;
		boolean adjustColsShowing = false;
		if (savedInstanceState != null) {
			filterState.fromDateFilter = savedInstanceState.getString("mFromDate", "19000101");
			filterState.toDateFilter = savedInstanceState.getString("mToDate", "21001231");
			filterState.titleFilterText = savedInstanceState.getString("mFilterTitle", "");
			filterState.locationFilterText = savedInstanceState.getString("mFilterLocation", "");
			filterState.categoryFilterText = savedInstanceState.getString("mFilterCategory", "");
			filterState.filterByDate = savedInstanceState.getBoolean("mFilterByDt", false);
			filterState.sortColumn = savedInstanceState.getString("mSortField", "diff");
			filterState.sortOrder = savedInstanceState.getString("mSortOrder", "DESC");
			filterState.sortClause = savedInstanceState.getString("mSortClause", "diff DESC");
			// Dialog visibility survives only as these two flags; the dialogs themselves are
			// rebuilt and reopened below.
			filterShowing = savedInstanceState.getBoolean("mFilterIsShowing", false);
			adjustColsShowing = savedInstanceState.getBoolean("mAdjustColsIsShowing", false);
		}
		// reloadList sets the text size that the filter dialog uses, so it runs first.
		filterState.reloadList();
		filterState.createFilterDialog();
		// Long-press starts the multi-select (menu minutes_cab); a tap opens the meeting.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		if (filterShowing) {
			filterState.showFilterDialog();
		}
		if (adjustColsShowing) {
			filterState.showColumnDialog();
		}

		// The sync bar's two buttons; startSync reuses their listeners through performClick.
		findViewById(R.id.sync_verify).setOnClickListener(new CredentialsVerifyClickListener(this));
		findViewById(R.id.sync_get_app).setOnClickListener(new MarketLinkClickListener(this));

		// A task kept over a configuration change goes on with this instance.
		Object task = getLastNonConfigurationInstance();
		if (task instanceof ReadCalendarTask) {
			importCalTask = (ReadCalendarTask) task;
			importCalTask.attach(this, meetingDb, dbManager, participantDb, contactDb);
		} else if (task instanceof MeetingListExportTask) {
			listExportTask = (MeetingListExportTask) task;
			// A new progress dialog is made for this instance and handed to the kept export task
			// along with this instance's database helpers.
			listExportDialog = AppUtils.createProgressDialog(this, "Exporting the meeting list...");
			listExportTask.attach(this, dbManager, participantDb, listExportDialog, true);
		}

		// The licence is checked on every creation, rotation included, while the start-up dialogs
		// below run only on a fresh start.
		checker = new LicenseChecker();
		licenseCallback = new MinutesLicenseCallback(this);
		verifyLicense();
		if (savedInstanceState == null) {
			showStartupDialogs();
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// The calendar import is tested first, so if both tasks were running only the import is
		// carried over.
		if (importCalTask != null && importCalTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
			// The matching attach call is made in the next instance's onCreate.
			importCalTask.detach();
			return importCalTask;
		}
		if (listExportTask != null && listExportTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
			listExportTask.release();
			return listExportTask;
		}
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Open dialogs are dismissed before the window goes away; only the flags written here
		// bring them back.
		if (filterState.saveFilterIfShowing()) {
			outState.putBoolean("mFilterIsShowing", true);
			filterState.dismissFilterDialog();
		}
		if (filterState.isColumnDialogShowing()) {
			outState.putBoolean("mAdjustColsIsShowing", true);
			filterState.dismissColumnDialog();
		}
		// Every key written here is read back in onCreate with a default for when it is missing.
		outState.putString("mFromDate", filterState.fromDateFilter);
		outState.putString("mToDate", filterState.toDateFilter);
		outState.putString("mFilterTitle", filterState.titleFilterText);
		outState.putString("mFilterLocation", filterState.locationFilterText);
		outState.putString("mFilterCategory", filterState.categoryFilterText);
		outState.putBoolean("mFilterByDt", filterState.filterByDate);
		outState.putString("mSortField", filterState.sortColumn);
		outState.putString("mSortOrder", filterState.sortOrder);
		outState.putString("mSortClause", filterState.sortClause);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (checker != null) {
			checker.onDestroy();
		}
		// Only meetingDb is tested, because it is the first helper that onCreate assigns.
		if (meetingDb != null) {
			meetingDb.close();
			dbManager.close();
			participantDb.close();
			agendaDb.close();
			discussionDb.close();
			actionItemDb.close();
			contactDb.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.minutes_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While the licence is refused, every menu item only reopens the licence dialog.
		if (licenseDenied) {
			showLicenseDialog(false);
			return true;
		}
		// Items that runMenuItem does not handle fall through to the superclass.
		return runMenuItem(item.getItemId()) || super.onOptionsItemSelected(item);
	}

	/** What each options menu item does. */
	final boolean runMenuItem(int itemId) {
		switch (itemId) {
		case R.id.main_menu_new:
			newMeeting();
			return true;
		case R.id.main_menu_filter:
			filterState.showFilterDialog();
			return true;
		case R.id.main_menu_filter_clear:
			clearFilter();
			return true;
		case R.id.main_menu_adjust_cols:
			filterState.showColumnDialog();
			return true;
		case R.id.main_menu_track:
			startActivityForResult(new Intent(this, TrackActn.class), ACTIVITY_OTHER);
			return true;
		case R.id.main_menu_contacts:
			startActivityForResult(new Intent(this, ManageContacts.class), ACTIVITY_OTHER);
			return true;
		case R.id.main_menu_import_cal:
			importCalendar();
			return true;
		case R.id.main_menu_import_mtg:
			// The picker is limited to .mtg files, and its result comes back under PICK_MTG_FILE.
			AppUtils.openFileSelector(this, settings.getFileBrowser(), ".mtg", null, null, "single", "file/mtg", PICK_MTG_FILE);
			return true;
		case R.id.main_menu_export_list:
			exportMeetingList();
			return true;
		case R.id.main_menu_backup:
			showBackupDialog("Back up the database now? The copy is offered for sending by e-mail.");
			return true;
		case R.id.main_menu_restore:
			AppUtils.openFileSelector(this, settings.getFileBrowser(), ".db", null, null, "single", "file/db", PICK_DB_FILE);
			return true;
		case R.id.main_menu_sync:
			startSync();
			return true;
		case R.id.main_menu_settings:
			startActivityForResult(new Intent(this, Preferences.class), ACTIVITY_SETTINGS);
			return true;
		case R.id.main_menu_faq:
			openFaq();
			return true;
		}
		// Returning false lets onOptionsItemSelected pass the item on to the superclass.
		return false;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (licenseDenied) {
			showLicenseDialog(false);
			return;
		}
		openMeeting(position);
	}

	/** Opens the meeting at this list position in MtgEdit. */
	final void openMeeting(int position) {
		// The adapter's item at this position is a Cursor on that row; title, the row _id as
		// itr_id, and mtg_id tell MtgEdit which meeting to open.
		final Cursor cursor = (Cursor) getListView().getItemAtPosition(position);
		final Intent intent = new Intent(this, MtgEdit.class);
		intent.putExtra("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
		intent.putExtra("itr_id", cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
		intent.putExtra("mtg_id", cursor.getLong(cursor.getColumnIndexOrThrow("mtg_id")));
		startActivityForResult(intent, ACTIVITY_EDIT);
	}

	final void newMeeting() {
		// No extras are set here, unlike openMeeting, and the result arrives under
		// ACTIVITY_CREATE.
		startActivityForResult(new Intent(this, MtgEdit.class), ACTIVITY_CREATE);
	}

	/** The controller's resetFilter only clears the dialog once it has been shown, so the stored filter is reset here. */
	final void clearFilter() {
		filterState.resetFilter();
		filterState.fromDateFilter = "19000101";
		filterState.toDateFilter = "21001231";
		filterState.titleFilterText = "";
		filterState.locationFilterText = "";
		filterState.categoryFilterText = "";
		filterState.filterByDate = false;
		filterState.reloadList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ACTIVITY_SETTINGS:
			// Theme and text size are applied in onCreate only.
			if (!builtLook.equals(settings.getTheme() + settings.getFontSize())) {
				// recreate rebuilds the screen through onSaveInstanceState and onCreate, so the
				// filter and sort survive; the return skips the reload, because the new instance
				// loads its own list.
				recreate();
				return;
			}
			break;
		case ACTIVITY_CREATE:
		case ACTIVITY_EDIT:
			// "Schedule follow-up" in MtgEdit returns the from_* values for the next meeting.
			if (resultCode == RESULT_OK && data != null && data.hasExtra("from_itr_id")) {
				final Intent intent = new Intent(this, MtgEdit.class);
				// All extras are passed on unchanged as the follow-up meeting's starting values.
				intent.putExtras(data);
				startActivityForResult(intent, ACTIVITY_CREATE);
			}
			break;
		case PICK_MTG_FILE:
			if (resultCode == RESULT_OK && data != null) {
				final String path = pickedPath(data);
				if (path != null) {
					new MeetingImporter(this, path, meetingDb, dbManager, participantDb, agendaDb, discussionDb,
							actionItemDb, contactDb).execute();
				}
			}
			break;
		case PICK_DB_FILE:
			if (resultCode == RESULT_OK && data != null) {
				// Kept in importFilePath, which the confirmation message names.
				importFilePath = pickedPath(data);
				if (importFilePath != null) {
					new AlertDialog.Builder(this).setTitle("Restore Database")
							.setMessage("All meetings and contacts will be replaced by those in " + importFilePath + ". Continue?")
							.setPositiveButton("Restore", new RestoreDatabaseClickListener(this))
							.setNegativeButton("Cancel", new MeetingExportCancelListener(this)).show();
				}
			}
			break;
		case SYNC_VERIFY:
			if (syncConfirmDialog != null && syncConfirmDialog.isShowing()) {
				syncConfirmDialog.dismiss();
			}
			if (resultCode == RESULT_OK) {
				// On success, the companion app's extras go on to CompareFiles; a null data still
				// opens it, only without extras.
				final Intent intent = new Intent(this, CompareFiles.class);
				if (data != null) {
					intent.putExtras(data);
				}
				startActivityForResult(intent, COMPARE_FILES);
			} else {
				Toast.makeText(this, "Your credentials could not be verified", Toast.LENGTH_SHORT).show();
			}
			break;
		case COMPARE_FILES:
			// Downloaded data is applied only after the user agrees.
			if (resultCode == RESULT_OK && data != null && (data.hasExtra("dbFile") || data.hasExtra("settingsFile"))) {
				new AlertDialog.Builder(this).setTitle("Apply Synced Data")
						.setMessage("Replace the data on this device with the downloaded data?")
						.setPositiveButton("Apply", new ApplySyncedDataClickListener(this, data.getStringExtra("dbFile"),
								data.getStringExtra("settingsFile")))
						.setNegativeButton("Cancel", new MeetingShareCancelListener(this)).show();
			}
			break;
		}
		// Every result ends with a reload, including cancelled ones and unknown codes; only the
		// settings recreate path skips it.
		filterState.reloadList();
	}

	/** Also on return from the store, where the companion app may just have been installed. */
	@Override
	protected void onResume() {
		super.onResume();
		showSyncBar();
	}

	/** The file picked in FileExplorerActivity or in the system picker. */
	private String pickedPath(Intent data) {
		// A path extra is preferred over a URI; with neither, the user is told, and null makes
		// both callers stop.
		if (data.hasExtra("selFilePath")) {
			return data.getStringExtra("selFilePath");
		}
		if (data.getData() != null) {
			return AppUtils.getPathFromUri(this, data.getData());
		}
		Toast.makeText(this, R.string.no_file_returned_mesg, Toast.LENGTH_SHORT).show();
		return null;
	}

	/** Reads the device calendar for the slot (day, week, month or year) set in the settings, from today on. */
	final void importCalendar() {
		// The slot setting indexes this array; for example, index 1 gives end = start + 7 ×
		// 86,400,000 = start + 604,800,000 ms.
		final int[] slotDays = { 1, 7, 30, 365 };
		final Calendar begin = Calendar.getInstance();
		// The start is moved back to today's local midnight, so events earlier today are included.
		begin.set(Calendar.HOUR_OF_DAY, 0);
		begin.set(Calendar.MINUTE, 0);
		begin.set(Calendar.SECOND, 0);
		begin.set(Calendar.MILLISECOND, 0);
		final long start = begin.getTimeInMillis();
		// 24L makes the product a long; with int arithmetic, 365 days (about 3.15e10 ms) would
		// overflow.
		final long end = start + slotDays[Integer.valueOf(settings.getImportCalSlot())] * 24L * 3600 * 1000;
		// Kept in importCalTask so onRetainNonConfigurationInstance can carry it across a
		// rotation.
		importCalTask = new ReadCalendarTask(this, meetingDb, dbManager, participantDb, contactDb);
		importCalTask.execute(start, end);
	}

	/** The meetings the list shows now (filter and sort) go to a CSV file. */
	final void exportMeetingList() {
		listExportDialog = AppUtils.createProgressDialog(this, "Exporting the meeting list...");
		listExportTask = new MeetingListExportTask(this, listExportDialog, dbManager, participantDb,
				filterState.fromDateFilter, filterState.toDateFilter, filterState.titleFilterText,
				filterState.locationFilterText, filterState.categoryFilterText, filterState.sortClause);
		listExportTask.execute();
	}

	final void exportToEmail(ArrayList<Integer> positions) {
		for (Integer position : positions) {
			// One exporter runs per checked position, each using the database row id behind that
			// position.
			new MeetingXmlExporter(this, getListView().getItemIdAtPosition(position), dbManager, participantDb,
					agendaDb, discussionDb, actionItemDb, contactDb).exportMeeting();
		}
	}

	final void exportToSDcard(ArrayList<Integer> positions) {
		for (Integer position : positions) {
			new MeetingXmlExporter(this, getListView().getItemIdAtPosition(position), dbManager, participantDb,
					agendaDb, discussionDb, actionItemDb, contactDb).saveMeeting();
		}
	}

	/** Asks before deleting the checked meetings; the positions become row ids here. */
	final void deleteMeetings(List positions) {
		final ListView list = getListView();
		final List ids = new ArrayList();
		// Only positions still checked are kept, and a repeated id is added once; for example,
		// positions [2, 2, 5] with both rows checked give two ids.
		for (Object position : positions) {
			final Long id = list.getItemIdAtPosition((Integer) position);
			if (list.isItemChecked((Integer) position) && !ids.contains(id)) {
				ids.add(id);
			}
		}
		// The count in the message is taken after duplicates were dropped, so it matches the ids
		// handed to the confirm listener.
		new AlertDialog.Builder(this).setTitle("Delete Meetings")
				.setMessage("Delete " + ids.size() + " meeting(s) with their participants, agenda, discussions and action items?")
				.setPositiveButton("Delete", new MeetingDeleteConfirmListener(this, ids))
				.setNegativeButton("Cancel", new MeetingDeleteCancelListener(this)).show();
	}

	final void showBackupDialog(String message) {
		// Shared by the menu item and the auto-backup reminder, which differ only in the message.
		backupDialog = new AlertDialog.Builder(this).setTitle("Backup").setMessage(message)
				.setPositiveButton("Back up", new StartExportTaskClickListener(this))
				.setNegativeButton("Later", new MeetingCancelClickListener(this)).show();
	}

	final void recordBackupTime() {
		// Wall-clock milliseconds; showStartupDialogs compares the time since then with the
		// auto-backup period.
		settings.setLastBackupTime(System.currentTimeMillis());
	}

	final void openFaq() {
		startActivity(new Intent(this, FAQ.class));
	}

	/**
	 * The sync bar shows while sync is on. Its check needs the companion app (without it the check's
	 * progress dialog would never close); until it is installed the bar offers that app instead.
	 */
	private void showSyncBar() {
		findViewById(R.id.sync_bar).setVisibility(settings.isShowSync() ? View.VISIBLE : View.GONE);
		// canManageUsers is the test for the companion app, used both here and in startSync.
		final boolean installed = AppUtils.canManageUsers(this);
		findViewById(R.id.sync_verify).setVisibility(installed ? View.VISIBLE : View.GONE);
		findViewById(R.id.sync_get_app).setVisibility(installed ? View.GONE : View.VISIBLE);
	}

	/** With sync on, checks the credentials through the companion app (or offers that app); otherwise offers to turn sync on. */
	final void startSync() {
		if (settings.isShowSync()) {
			// performClick runs the bar button's listener even while the bar is hidden, so the
			// menu and the bar behave the same.
			findViewById(AppUtils.canManageUsers(this) ? R.id.sync_verify : R.id.sync_get_app).performClick();
		} else {
			new AlertDialog.Builder(this).setTitle("Sync")
					.setMessage("Sync keeps your meetings and settings on the server through the Minutes Sync app. Turn sync on?")
					.setPositiveButton("Turn On", new MeetingSyncClickListener(this))
					.setNegativeButton("Cancel", new MeetingSyncCancelListener(this))
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							// Runs after Turn On, Cancel or a back press alike, so the bar follows
							// whatever the dialog changed.
							showSyncBar();
						}
					}).show();
		}
	}

	/**
	 * Welcome on the first start, release notes after an update, a review request after some
	 * starts and the backup reminder when the auto-backup period has passed.
	 */
	final void showStartupDialogs() {
		int version = 0;
		try {
			// A failed lookup leaves the version at 0, which is still stored by setAppVersion.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// the version stays 0
		}
		settings.setAppVersion(version);
		final int notesVersion = settings.getNotesVersion();
		// A stored notes version of 0 gets the welcome; a lower non-zero one, for example 12
		// against version 13, gets What's New; an equal or higher one gets neither.
		if (notesVersion == 0) {
			welcomeDialog = new AlertDialog.Builder(this).setTitle("Welcome")
					.setMessage("Add a meeting from the menu. Tap a meeting to open it, long-press to select several. The FAQ answers most questions.")
					.setPositiveButton("OK", new ConfirmDelegateClickListener(this))
					.setNegativeButton("FAQ", new OpenFaqClickListener(this)).show();
		} else if (notesVersion < version) {
			releaseDialog = new AlertDialog.Builder(this).setTitle("What's New")
					.setMessage("This version brings fixes and improvements. See the FAQ for details.")
					.setPositiveButton("OK", new ConfirmDelegateClickListener(this))
					.setNeutralButton("FAQ", new OpenFaqClickListener(this))
					.setNegativeButton("Later", new MinutesCancelClickListener(this)).show();
		}
		// countLaunch is evaluated before isReviewReminder, so it runs on every fresh start even
		// when reminders are off.
		if (settings.countLaunch() % REVIEW_LAUNCHES == 0 && settings.isReviewReminder()) {
			reviewDialog = new AlertDialog.Builder(this).setTitle("Rate")
					.setMessage("If you find this app useful, please rate it in the store.")
					.setPositiveButton("Rate Now", new OpenStoreClickListener(this))
					.setNeutralButton("Later", new MinutesIgnoreClickListener(this))
					.setNegativeButton("Never", new ReviewNeverClickListener(this)).show();
		}
		// auto_backup_options: None, Daily, Weekly, Monthly
		final long[] periodDays = { 0, 1, 7, 30 };
		// For example, option 2 (Weekly) gives 7 × 86,400,000 = 604,800,000 ms; option 0 gives 0,
		// so no reminder is ever shown.
		final long period = periodDays[Integer.valueOf(settings.getAutoBackupOption())] * 24L * 3600 * 1000;
		if (settings.getLastBackupTime() == 0) {
			// With no backup time recorded yet, the current time is stored, so the first reminder
			// comes one full period later instead of right away.
			recordBackupTime();
		} else if (period > 0 && System.currentTimeMillis() - settings.getLastBackupTime() > period) {
			showBackupDialog("Your last backup is older than your auto-backup setting. Back up the database now?");
		}
	}

	/** Shows the "checking" dialog and asks the licence server. */
	final void verifyLicense() {
		verifyDialog = AppUtils.createProgressDialog(this, "Checking the licence...");
		verifyDialog.show();
		checker.checkAccess(licenseCallback);
	}

	final void onLicenseCheckDone() {
		// Dialog work from the licence path is posted with runOnUiThread rather than done
		// directly.
		runOnUiThread(new DismissDialogsRunnable(this));
	}

	final void handleLicenseDenied() {
		// The flag is set before the runnable is posted, so menu items and list taps are blocked
		// at once.
		licenseDenied = true;
		runOnUiThread(new DismissAllDialogsRunnable(this));
	}

	final void showLicenseDialog(boolean retry) {
		runOnUiThread(new ApplyFlagRunnable(this, retry));
	}

	/**
	 * The licence dialog: 1 offers a retry, 0 the store page. It cannot be cancelled; its other
	 * ways out are the validation code and leaving the app.
	 */
	final void applyFlag(int id) {
		// Any earlier licence dialog is closed first, so repeated results never stack two licence
		// dialogs.
		if (licenseDialog != null && licenseDialog.isShowing()) {
			licenseDialog.dismiss();
		}
		licenseDialog = new AlertDialog.Builder(this).setTitle("License")
				.setMessage(id == 1 ? "The licence could not be checked. Please check your connection and retry."
						: "This copy is not licensed. Please buy the app from the store.")
				.setCancelable(false)
				.setPositiveButton(id == 1 ? "Retry" : "Buy", new OpenStoreFallbackClickListener(this))
				.setNeutralButton("Validation Code", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showCodeDialog();
					}
				})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
		// id == 1 is passed on to the show listener as the retry flag.
		licenseDialog.setOnShowListener(new LicenseDialogShowListener(this, id == 1));
		licenseDialog.show();
	}

	/** Offers to enter a validation code sent by support; its buttons are set on show. */
	final void showCodeDialog() {
		codeDialog = new AlertDialog.Builder(this).setTitle("License Validation")
				.setMessage("If your purchase cannot be verified, support can send you a validation code.")
				.setCancelable(false)
				.setPositiveButton("Enter Code", new MinutesNoopClickListener(this))
				.setNeutralButton("Email Support", new MinutesNoopDismissListener(this))
				.setNegativeButton("Back", new MinutesEmptyClickListener(this)).create();
		codeDialog.setOnShowListener(new ValidationDialogShowListener(this));
		codeDialog.show();
	}

	final void showValidationDialog() {
		validationDialog = new AlertDialog.Builder(this).setTitle("Enter Validation Code")
				.setView(LayoutInflater.from(this).inflate(R.layout.validation_code, null))
				.setCancelable(false)
				.setPositiveButton("Submit", new ValidationCodeSubmitClickListener(this))
				.setNegativeButton("Cancel", new DialogCancelClickListener(this)).create();
		validationDialog.setOnShowListener(new ValidationCodeDialogShowListener(this));
		// Leaving without a code goes back to the licence check.
		validationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				verifyLicense();
			}
		});
		validationDialog.show();
	}

	/** The licence server checks the code. */
	final void submitValidationCode(String code) {
		verifyDialog = AppUtils.createProgressDialog(this, "Checking the validation code...");
		verifyDialog.show();
		// Uses the same licenseCallback as verifyLicense, so a code check ends through the same
		// done or denied path.
		checker.checkCode(code, licenseCallback);
	}

	/** The code dialog's "Back": asks the licence server again. */
	final void requestValidationSupport() {
		codeDialog.dismiss();
		// The licence check starts over with a new progress dialog once the code dialog is gone.
		verifyLicense();
	}
}
