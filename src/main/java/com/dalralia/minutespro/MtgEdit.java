/*
 * Drives the edit screen for one meeting. It is a tabbed activity: the first tab edits title,
 * location, category, date and time, and the other tabs list the participants, agenda items,
 * discussion items, action items and attachments of the saved meeting iteration. Each tab's
 * fragment hands its views back through one of the implemented interfaces (bindViews,
 * setupParticipantList, setup, bindRow), and the activity fills them from the database helpers
 * opened in onCreate and closed in onDestroy. The ids meetingMasterId and meetingItrnId are the
 * shared state behind the loads, saves, imports and child editors; the list tabs are added only
 * once both are nonzero. Child editors, file pickers and the camera report back through
 * onActivityResult by request code, while open dialogs, running imports, the selected tab and
 * recording state survive recreation through the saved Bundle and the retained task.
 */
package com.dalralia.minutespro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MtgEdit extends Activity implements AgndListInterface, AttachListInterface, DiscListInterface, RowBinder, MtgMstrInterface, PartListInterface {
	/**
	 * Hour and minute of the loaded meeting. Being private, they are set only by
	 * loadMeetingDetails, so they hold the values last read from the database and not unsaved
	 * picker changes; loadMeetingState and finishWithResult read them.
	 */
	private int hour;
	private int minute;
	ListView participantList;
	DragSortListView agendaList;
	DragSortListView discussionList;
	DragSortListView actionItemList;
	ListView attachmentList;
	/**
	 * Rebuilt together by refreshAttachments from the '~'-separated attachments string.
	 * attachmentFiles holds each raw path; attachmentPaths holds the same paths in the same order
	 * for display, with '***' appended to each one whose file no longer exists.
	 */
	List attachmentPaths;
	List attachmentFiles;
	Context context;
	ActionBar actionBar;
	private ActionBar.Tab meetingTab;
	ActionBar.Tab participantsTab;
	ActionBar.Tab agendaTab;
	ActionBar.Tab discussionTab;
	ActionBar.Tab actionItemsTab;
	ActionBar.Tab attachmentsTab;
	/**
	 * Read by hideKeyboard, which does nothing while this is null.
	 */
	Fragment currentFragment;
	/**
	 * Pixel sizes from AppUtils.getTextSize, computed once in onCreate. textSize is applied to
	 * labels, fields and buttons with COMPLEX_UNIT_PX, and buttonTextSize to the list column
	 * headers.
	 */
	float textSize;
	private float buttonTextSize;
	/**
	 * Tab index restored from the saved state; bindViews reselects it after loadMeetingState has
	 * added the tabs.
	 */
	private int currentTabIndex;
	/**
	 * Holder for the rearrange save and cancel buttons. setup, bindViews and bindRow each
	 * overwrite it with the container of the list they bind.
	 */
	LinearLayout rearrangeContainer;
	com.mobeta.android.dslv.DragSortCursorAdapter agendaAdapter;
	com.mobeta.android.dslv.DragSortCursorAdapter discussionAdapter;
	com.mobeta.android.dslv.DragSortCursorAdapter actionItemAdapter;
	Button dateButton;
	Button timeButton;
	private ArrayAdapter attachmentAdapter;
	/**
	 * Content URI the camera writes into. It is created by capturePhoto, saved across recreation
	 * as a string, and read when request code 4 returns.
	 */
	Uri capturedImageUri;
	Button recordButton;
	private AlertDialog agendaImportDialog;
	private AlertDialog discussionImportDialog;
	private AlertDialog actionItemImportDialog;
	CheckBox headerRowCheckBox;
	CheckBox exportCalCheck;
	CheckBox copyDataCheck;
	CheckBox agndOpenActnCheck;
	AlertDialog importActionItemsDialog;
	List<Long> selectedIds;
	String[][] importedCells;
	private TextView meetingTitleView;
	private TextView meetingLocationView;
	private TextView meetingCategoryView;
	TextView dateView;
	TextView timeView;
	private LinearLayout editButtonsLayout;
	/**
	 * One checked flag per attendee in the attendance dialog, in the same order as the names
	 * passed to showAttendanceDialog. It is rebuilt every time that dialog opens.
	 */
	boolean[] attendanceChecked;
	CheckBox attendanceCheckBox;
	AlertDialog attendanceDialog;
	private AlertDialog recordingPromptDialog;
	ListView adjustColsList;
	private ContactColumnWidthDialog participantColsHelper;
	private ActnColumnWidthDialog actionColsHelper;
	private DiscColumnWidthDialog discussionColsHelper;
    private TextView nameHeader;
    private TextView emailHeader;
    private TextView desgHeader;
    private TextView orgHeader;
    private TextView deptHeader;
    private TextView agndDescHeader;
    private TextView descHeader;
    private TextView assignedHeader;
    private TextView duedtHeader;
    private TextView statusHeader;
    private TextView commentsHeader;
	private TextView discAgndDescHeader;
	private TextView discDescHeader;
	private Button saveButton;
	private Button saveMoreButton;
	private Button cancelButton;
	private Button editButton;
	private Button continueButton;
	/**
	 * Rows from fetchActionItemsByStatus for the meeting a follow-up was started from. A non-null
	 * result makes agndOpenActnCheck visible in loadMeetingState.
	 */
	String[][] openActionItems;
	private DatePickerLauncher dateHelper;
	private TimePickerLauncher timeHelper;
	MeetingTitlesDb meetingTitlesDb;
	MeetingsDb meetingDb;
	private ContactDao attendanceDb;
	AttendeesDb participantDb;
	AgendaItemsDb agendaDb;
	DiscDao discussionDb;
	ActionItemDb actionItemDb;
	AutoCompleteTextView titleEdit;
	AutoCompleteTextView locationEdit;
	AutoCompleteTextView categoryEdit;
	/**
	 * Ids of the meeting title row and of this iteration row. Either may be null or 0 while the
	 * meeting is unsaved, and the loaders test both before querying. They come from the saved
	 * Bundle, otherwise from the intent's mtg_id and itr_id extras in bindViews, and saveMeeting
	 * sets them on a first insert.
	 */
	Long meetingMasterId;
	Long meetingItrnId;
	/**
	 * Results of validateMeeting. saveOk is false when the title, date or time is empty;
	 * hasChanges is true when any cached value differed from the form.
	 */
	Boolean saveOk;
	Boolean hasChanges;
	private int year;
	private int month;
	private int day;
	/**
	 * Cached meeting values, filled from the database by loadMeetingDetails and overwritten from
	 * the form by validateMeeting. Comparing the two is how hasChanges is decided.
	 */
	String meetingTitle="";
	String meetingLocation="";
	/**
	 * Every attachment path of the iteration joined into one '~'-separated string. It is read from
	 * and written back to the iteration row as a whole.
	 */
	String attachments="";
	/**
	 * Stored date-time in the form year-MM-dd HH:mm, built by loadMeetingDetails and compared with
	 * the form's value in validateMeeting.
	 */
	String meetingDateTime="";
	String meetingCategory="";
	private EmailAttachmentDialog exporter = null;
	protected AppSettings settings = null;
	/**
	 * Set from the saved state; it tells bindViews to reselect the saved tab and reopen pickers,
	 * then is cleared there.
	 */
	private boolean orientationChanged = false;
	/**
	 * Marks a recording started through startRecording. It is saved across recreation; while it is
	 * set, home or back asks first and onDestroy stops the recording.
	 */
	boolean isRecording = false;
	String audioFileName = "";
    /**
     * Import tasks started from onActivityResult. At most one is carried across recreation, picked
     * in agenda, discussion, action item order.
     */
    public ImportAgendaTask agendaImportTask = null;
    public ImportDiscussionTask discussionImportTask = null;
    public ImportActionItemTask actionItemImportTask = null;
	/**
	 * Passed to the action item import task when request code 10 returns.
	 */
	boolean importHeaderRow = false;
	/**
	 * Whether the meeting tab shows editable fields. setEditMode keeps it in step with the views,
	 * and it is saved and restored across recreation.
	 */
	boolean mstrEditMode = false;
	private boolean fromFollowup = false;
	/**
	 * Iteration id a follow-up was created from, read from the from_itr_id extra in
	 * loadMeetingState; 0 or null means no follow-up.
	 */
	Long fromItrId = 0L; 
	CopyWizard copyWizard = null;
	/**
	 * Set by the schedule follow-up menu item; finishWithResult then returns the meeting details
	 * instead of a bare OK.
	 */
	private boolean scheduleFollowup = false;
	/**
	 * Picker visibility saved by onSaveInstanceState; bindViews reopens each picker once and
	 * clears its flag.
	 */
	private boolean dateDialogShowing = false;
	private boolean timeDialogShowing = false;

	/**
	 * Inserts an empty image row into MediaStore first, so the camera app has a content URI to
	 * write into, then starts the capture with request code 4. onActivityResult reads the image
	 * location from capturedImageUri, not from the returned intent, which is why the URI is kept
	 * in a field and saved across recreation.
	 */
	final void capturePhoto() {
		ContentValues values = new ContentValues();
		values.put("title", "fileName");
		capturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
		startActivityForResult(intent, 4);
	}

	final void startRecording() {
		// The audio file name is derived from the first 25 characters of the meeting title
		String fileTitle = meetingTitle.replace(" ", "_");
		// fileTitle has the same length as meetingTitle because each space is swapped for one
		// underscore, so one index works for both. Example: 'Team sync' becomes 'Team_sync_'; a
		// 30-character title keeps its first 25 characters plus '_'.
		String fileName = meetingTitle.length() > 25 ? fileTitle.substring(0, 25) + "_"
				: fileTitle.substring(0, meetingTitle.length()) + "_";
		// Characters listed in AppUtils.invalidFileNameChars are removed after truncation, so the
		// final name can be shorter than 26 characters.
		for (int i = 0; i < AppUtils.invalidFileNameChars.length; i++) {
			fileName = fileName.replace(AppUtils.invalidFileNameChars[i], "");
		}
		// The full .3gp path goes to the recording service as an extra and is also kept in
		// audioFileName, which stopRecording later appends as an attachment.
		audioFileName = AppUtils.buildFilePath(context, fileName, ".3gp", "");
		Intent mIntent = new Intent(context, AudioRecordingService.class);
		mIntent.putExtra("audioFileName", audioFileName);
		startService(mIntent);
	}

	/**
	 * Reads the meeting tab's fields and converts date and time into the stored form. It copies
	 * any changed value into the cached fields and raises hasChanges, then checks the required
	 * values. The cached fields are updated even when validation then fails, so saveMeeting must
	 * only run when saveOk is true.
	 */
	final void validateMeeting() {
		saveOk = true;
		hasChanges = false;
		String title = titleEdit.getText().toString();
		String location = locationEdit.getText().toString();
		String category = categoryEdit.getText().toString();
		String dateText = dateView.getText().toString();
		String date;
		if (!dateText.equals("")) {
			// The displayed date is parsed with the user's date format into year, month and day,
			// then rebuilt with two-digit month and day. Parts {year, 3, 7} become year-03-07, the
			// same order loadMeetingDetails uses.
			int[] dateParts = AppUtils.parseDate(dateText, settings.getDateFormat());
			date = dateParts[0] + "-" + String.format("%02d", Integer.valueOf(dateParts[1])) + "-"
					+ String.format("%02d", Integer.valueOf(dateParts[2]));
		} else {
			date = "";
		}
		String time = timeView.getText().toString();
		if (!time.equals("")) {
			// Stored times are 24-hour, so a 12-hour display value is converted before it is
			// compared.
			if (!settings.is24HourFormat()) {
				time = AppUtils.to24HourTime(time);
			}
		} else {
			time = "";
		}
		// With both parts empty this is a single space, which still differs from an empty cached
		// value and sets hasChanges.
		String datetime = date + " " + time;
		if (!meetingTitle.equals(title)) {
			meetingTitle = title;
			hasChanges = true;
		}
		if (!meetingLocation.equals(location)) {
			meetingLocation = location;
			hasChanges = true;
		}
		if (!meetingCategory.equals(category)) {
			meetingCategory = category;
			hasChanges = true;
		}
		if (!meetingDateTime.equals(datetime)) {
			meetingDateTime = datetime;
			hasChanges = true;
		}
		// Each empty value shows its own toast, but at most one field gets attention. An empty
		// title clears saveOk first and takes focus, so no picker opens. With a title but no date,
		// only the date picker opens. The time picker opens only when title and date are both
		// present.
		if (meetingTitle == null || meetingTitle.equals("") || meetingTitle.equals(" ")) {
			Toast.makeText(this, getString(R.string.titleerr), Toast.LENGTH_SHORT).show();
			saveOk = false;
			titleEdit.requestFocus();
		}
		if (date == null || date.equals("")) {
			Toast.makeText(this, getString(R.string.mtgDateErr), Toast.LENGTH_SHORT).show();
			if (saveOk) {
				dateButton.performClick();
			}
			saveOk = false;
		}
		if (time == null || time.equals("")) {
			Toast.makeText(this, getString(R.string.mtgTimeErr), Toast.LENGTH_SHORT).show();
			if (saveOk) {
				timeButton.performClick();
			}
			saveOk = false;
		}
	}

	/**
	 * Persists the cached values that validateMeeting set, so it must run after that. With a known
	 * master id, the title row and iteration row are updated, and only when hasChanges is set.
	 * Otherwise a title row is inserted, and an iteration row is inserted under it only if that
	 * returned a positive id. Each id field changes only on a positive insert result, so a failed
	 * insert leaves the earlier value, possibly null or 0.
	 */
	final void saveMeeting() {
		if (meetingMasterId != null && meetingMasterId.longValue() != 0L) {
			if (hasChanges) {
				meetingTitlesDb.updateTitle(meetingMasterId.longValue(), meetingTitle);
				meetingDb.updateIteration(meetingItrnId.longValue(), meetingMasterId.longValue(), attachments, meetingLocation, meetingDateTime, meetingCategory);
			}
		} else {
			long masterId = meetingTitlesDb.insertMeeting(meetingTitle);
			if (masterId > 0L) {
				meetingMasterId = masterId;
				long itrnId = meetingDb.insertIteration(meetingMasterId.longValue(), attachments, meetingLocation, meetingDateTime, meetingCategory);
				if (itrnId > 0L) {
					meetingItrnId = itrnId;
				}
			}
		}
	}

	/**
	 * Only resets the flag; the visible fields are switched by setEditMode.
	 */
	final void clearEditMode() {
		mstrEditMode = false;
	}

	/** The edit button: enters edit mode. */
	final void handleActionClick() {
		new EditModeClickListener(this).onClick(editButton);
	}

	/**
	 * Sets the activity up in a fixed order. First the crash handler and theme, then the
	 * action-bar window feature, which Android requires before setContentView. Then the saved
	 * flags, the seven database helpers, the dialog helpers and the tab objects, and last any
	 * dialogs or imports that were open before recreation. Only the Meeting tab is added here;
	 * loadMeetingState adds the other five once a saved meeting loads. The meeting tab's own views
	 * arrive later through bindViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Thread.setDefaultUncaughtExceptionHandler(new com.dalralia.minutespro.CrashReporter(this));
	    settings = new AppSettings(this);
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
	    com.dalralia.minutespro.AppUtils.applyTheme(settings, false, this);
	    context = this;
	    setContentView(R.layout.mtg_edit);
	    // Dialogs to reopen after recreation. These locals are acted on only near the end of the
	    // method, after the helpers they need exist.
	    boolean importAgendaShowing = false;
	    boolean displayPartSelList = false;
		boolean importDiscShowing = false;
		boolean importActionShowing = false;
		boolean recordingShowing = false;
	    boolean fromPartList = false;
	    boolean adjustColsIsShowing = false;
	    boolean adjustColsDiscIsShowing = false;
		// A value never saved comes back as 0 through the defaults, and later checks treat 0 like
		// null.
		if (savedInstanceState != null) {
	    	currentTabIndex = savedInstanceState.getInt("CurrentTab", 0);
	    	orientationChanged = savedInstanceState.getBoolean("OrientationChanged", false);
			meetingItrnId = savedInstanceState.getLong("mMtgItrnID", 0);
			meetingMasterId = savedInstanceState.getLong("mMtgMstrID", 0);
            displayPartSelList = savedInstanceState.getBoolean("attndDialogShowing", false);
        	fromPartList = savedInstanceState.getBoolean("mAdjustColsContactsIsShowing", false);
        	adjustColsIsShowing = savedInstanceState.getBoolean("mAdjustColsActnIsShowing", false);
        	adjustColsDiscIsShowing = savedInstanceState.getBoolean("mAdjustColsDiscIsShowing", false);
			// Restored so a camera result that arrives after recreation can still locate the
			// image.
			if(savedInstanceState.containsKey("mCapturedImageURI")) {
				capturedImageUri = Uri.parse(savedInstanceState.getString("mCapturedImageURI"));
			}
			isRecording = savedInstanceState.getBoolean("isRecording", false);
			recordingShowing = savedInstanceState.getBoolean("recordingDialogShowing", false);
			audioFileName = savedInstanceState.getString("audioFileName", "");
			importAgendaShowing = savedInstanceState.getBoolean("mImportAgendaProgressIsShowing", false);
			importDiscShowing = savedInstanceState.getBoolean("mImportDiscProgressIsShowing", false);
			importActionShowing = savedInstanceState.getBoolean("mImportActnProgressIsShowing", false);
			mstrEditMode = savedInstanceState.getBoolean("mMstrEditMode", false);
			dateDialogShowing = savedInstanceState.getBoolean("DateDialogIsShowing", false);
			timeDialogShowing = savedInstanceState.getBoolean("TimeDialogIsShowing", false);
	    }
		// Each helper is opened here and closed in onDestroy, and the load, save and import
		// methods use them.
		meetingTitlesDb = new MeetingTitlesDb(this);
		meetingTitlesDb.open();
		meetingDb = new MeetingsDb(this);
		meetingDb.open();
		attendanceDb = new ContactDao(this);
		attendanceDb.open();
		participantDb = new AttendeesDb(this);
		participantDb.open();
		agendaDb = new AgendaItemsDb(this);
		agendaDb.open();
		discussionDb = new DiscDao(this);
		discussionDb.open();
		actionItemDb = new ActionItemDb(this);
		actionItemDb.open();
		exporter = new EmailAttachmentDialog(this);
		participantColsHelper = new ContactColumnWidthDialog(this);
		actionColsHelper = new ActnColumnWidthDialog(this);
		discussionColsHelper = new DiscColumnWidthDialog(this);
		textSize = AppUtils.getTextSize(context, 0);
		buttonTextSize = AppUtils.getTextSize(context, 1);
	    Bundle extras = getIntent().getExtras();
	    String title = "";
	    if (extras != null) {
	        title = extras.getString("title");
	    }
		actionBar = getActionBar();
		AppUtils.enableHomeButton(this);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Hide the title on small screens in landscape
		if (AppUtils.getScreenSize(context) < 5.5 && ((AppUtils.getScreenOrientation((Activity)context) == 0 || AppUtils.getScreenOrientation((Activity)context) == 8))) {
			actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		}

		// A non-empty title extra marks an existing meeting: the bar shows the edit caption with
		// the title as subtitle. Otherwise it shows the add caption.
		if (title != null && !title.equals("")) {
			actionBar.setTitle(context.getResources().getString(R.string.edit_mtg));
			actionBar.setSubtitle(title);
		} else {
			actionBar.setTitle(R.string.add_mtg);
		}
		getFragmentManager().beginTransaction();
		// All six tab objects are built up front so other methods can compare
		// actionBar.getSelectedTab() against them, even before most are added.
		meetingTab = actionBar.newTab().setText("Meeting");
		meetingTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Meeting", MtgMstrFragment.class));
		participantsTab = actionBar.newTab().setText("Participants");
		participantsTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Participant", PartListFragment.class));
		agendaTab = actionBar.newTab().setText("Agenda");
		agendaTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Agenda", AgndListFragment.class));
		discussionTab = actionBar.newTab().setText("Discussion");
		discussionTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Discussion", DiscListFragment.class));
		actionItemsTab = actionBar.newTab().setText("Action Items");
		actionItemsTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Action Item", ActnListFragment.class));
		attachmentsTab = actionBar.newTab().setText("Attachments");
		attachmentsTab.setTabListener(new com.dalralia.minutespro.MtgTabListener(this, this, "Attachments", AttachListFragment.class));
		actionBar.addTab(meetingTab);
		// Dialogs open at recreation are rebuilt from fresh data. Input made in them before the
		// change is not carried over, which is what the toasts warn about.
		if (displayPartSelList) {
			Toast.makeText(this, "Any unsaved changes made before changing orientation might be lost. Please validate..", Toast.LENGTH_LONG).show();
			recordAttendance();
		}
		if (fromPartList) {
			participantColsHelper.show();
			Toast.makeText(context, "Any unsaved changes done before orientation change are lost..", Toast.LENGTH_SHORT).show();
		}
		if (adjustColsIsShowing) {
			actionColsHelper.show();
			Toast.makeText(context, "Any unsaved changes done before orientation change are lost..", Toast.LENGTH_SHORT).show();
		}
		if (adjustColsDiscIsShowing) {
			discussionColsHelper.show();
			Toast.makeText(context, "Any unsaved changes done before orientation change are lost..", Toast.LENGTH_SHORT).show();
		}
		if (recordingShowing) {
			showRecordingPrompt();
		}
		// onSaveInstanceState writes only one import flag, so at most one branch runs. The
		// retained object is null when no import was running at recreation. Otherwise it gets a
		// new progress dialog and this activity's helper and iteration id.
		if (importAgendaShowing) {
			agendaImportTask = (ImportAgendaTask) getLastNonConfigurationInstance();
	        if (agendaImportTask != null) {
	        	agendaImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Agenda Items are being imported...");
	    		agendaImportTask.attach(this, agendaDb, meetingItrnId.longValue(), agendaImportDialog, importAgendaShowing);
	        }
		} else if (importDiscShowing) {
			discussionImportTask = (ImportDiscussionTask) getLastNonConfigurationInstance();
	        if (discussionImportTask != null) {
	        	discussionImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Discussion Items are being imported...");
	    		discussionImportTask.attach(this, discussionDb, meetingItrnId.longValue(), discussionImportDialog, importDiscShowing);
	        }
		} else if (importActionShowing) {
			actionItemImportTask = (ImportActionItemTask) getLastNonConfigurationInstance();
	        if (actionItemImportTask != null) {
	        	actionItemImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Action Items are being imported...");
	        	actionItemImportTask.attach(this, actionItemDb, meetingItrnId.longValue(), actionItemImportDialog, importActionShowing);
	        }
		}
	}
	
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

	/**
	 * An active recording is stopped first, while meetingDb is still open, because stopRecording
	 * writes the audio file into the iteration's attachments. The helpers are closed only after
	 * that, each guarded against null.
	 */
	@Override
	public void onDestroy() {
		if (isRecording) {
			stopRecording();
		}
		super.onDestroy();
		if (attendanceDb != null) {
			attendanceDb.close();
		}
		if (meetingTitlesDb != null) {
			meetingTitlesDb.close();
		}
		if (meetingDb != null) {
			meetingDb.close();
		}
		if (participantDb != null) {
			participantDb.close();
		}
		if (agendaDb != null) {
			agendaDb.close();
		}
		if (discussionDb != null) {
			discussionDb.close();
		}
		if (actionItemDb != null) {
			actionItemDb.close();
		}
	}

	/**
	 * Hands a running import task to the next activity instance, checked in agenda, discussion,
	 * action item order, so only the first running one is kept. It is detached from this instance
	 * before being returned, and onCreate reattaches it when the matching progress flag was saved.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		AsyncTask runningTask;
		if (agendaImportTask != null && agendaImportTask.getStatus() == AsyncTask.Status.RUNNING) {
			agendaImportTask.detach();
			runningTask = agendaImportTask;
		} else if (discussionImportTask != null && discussionImportTask.getStatus() == AsyncTask.Status.RUNNING) {
			discussionImportTask.detach();
			runningTask = discussionImportTask;
		} else if (actionItemImportTask != null && actionItemImportTask.getStatus() == AsyncTask.Status.RUNNING) {
			actionItemImportTask.detach();
			runningTask = actionItemImportTask;
		} else {
			runningTask = null;
		}
		return runningTask;
	}

    /**
     * Records which dialogs are open and cancels them, so onCreate and bindViews can rebuild each
     * one on the new instance. The ids, camera URI, recording state and edit mode are saved
     * alongside.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Always true here, so onCreate and bindViews can tell a recreation apart from a fresh
    	// start and reselect the saved tab.
    	outState.putInt("CurrentTab", actionBar.getSelectedNavigationIndex());
    	// This is always true here, so onCreate and bindViews can tell a recreation from a
    	// fresh start and reselect the saved tab.
    	outState.putBoolean("OrientationChanged", true);
    	// Guarded because both ids stay null until bindViews or saveMeeting sets them.
    	if (meetingItrnId != null) {
    		outState.putLong("mMtgItrnID", meetingItrnId);
    	}
    	if (meetingMasterId != null) {
    		outState.putLong("mMtgMstrID", meetingMasterId);
    	}
    	// The attendance dialog is rebuilt in onCreate through recordAttendance, so only its
    	// visibility is saved.
    	if (attendanceDialog != null) {
        	outState.putBoolean("attndDialogShowing", attendanceDialog.isShowing());
        	if (attendanceDialog.isShowing()) {
        		attendanceDialog.cancel();
        	}
    	}
    	// Each column-width helper reports whether it was showing and dismisses itself in one
    	// call. The returned flag is what onCreate reads to show it again.
    	outState.putBoolean("mAdjustColsContactsIsShowing", participantColsHelper.dismissIfShowing());
    	outState.putBoolean("mAdjustColsActnIsShowing", actionColsHelper.dismiss());
    	outState.putBoolean("mAdjustColsDiscIsShowing", discussionColsHelper.dismissIfShowing());
    	if (capturedImageUri != null) {
    		outState.putString("mCapturedImageURI", capturedImageUri.toString());
    	}
    	outState.putBoolean("isRecording", isRecording);
    	outState.putString("audioFileName", audioFileName);
    	if (recordingPromptDialog != null) {
    		outState.putBoolean("recordingDialogShowing", recordingPromptDialog.isShowing());
    		if (recordingPromptDialog.isShowing()) {
    			recordingPromptDialog.cancel();
    		}
    	}
    	// Mirrors the else-if chains in onCreate and onRetainNonConfigurationInstance, so only one
    	// import progress flag is ever written.
    	if (agendaImportDialog != null && agendaImportDialog.isShowing()) {
    		agendaImportDialog.cancel();
        	outState.putBoolean("mImportAgendaProgressIsShowing", true);
    	} else if (discussionImportDialog != null && discussionImportDialog.isShowing()) {
    		discussionImportDialog.cancel();
        	outState.putBoolean("mImportDiscProgressIsShowing", true);
    	} else if (actionItemImportDialog != null && actionItemImportDialog.isShowing()) {
    		actionItemImportDialog.cancel();
    		outState.putBoolean("mImportActnProgressIsShowing", true);
    	}
    	outState.putBoolean("mMstrEditMode", mstrEditMode);
    	// The pickers are reopened in bindViews, by clicking the date or time button once
    	// the meeting fragment has handed over its views.
    	if (dateHelper.dialog != null && dateHelper.dialog.isShowing()) {
    		outState.putBoolean("DateDialogIsShowing", true);
    		dateHelper.dialog.cancel();
    	}
    	if (timeHelper.dialog !=  null && timeHelper.dialog.isShowing()) {
    		outState.putBoolean("TimeDialogIsShowing", true);
    		timeHelper.dialog.cancel();
    	}
    }

	/**
	 * Receives the meeting tab's views. It stores them, resolves the ids, sets input types and
	 * autocomplete sources, attaches button listeners and picker launchers, then fills the form
	 * through loadMeetingState. The buttons and launchers exist only after this call, so picker
	 * reopening, the menu's save and cancel items and onSaveInstanceState's picker checks depend
	 * on it having run.
	 */
	@Override
	public final void bindViews(AutoCompleteTextView title,
			AutoCompleteTextView location,
			Button dateButton,
			Button timeButton,
			Button saveButton,
			Button cancelButton,
			Button saveMtgButton,
			TextView titleLabel,
			TextView locationLabel,
			TextView dateLabel,
			TextView timeLabel,
			AutoCompleteTextView category,
			TextView categoryLabel,
			TextView mtgTitleView,
			TextView mtgLocationView,
			TextView mtgCategoryView,
			TextView dateView,
			TextView timeView,
			Button editMtgButton,
			LinearLayout editButtonsLayout,
			TextView copyDataFoLabel,
			CheckBox copyDataCheckBox,
			CheckBox exportCalendarCheckBox,
			CheckBox agndActionItemsCheckBox,
			Button mtgContinueButton) {
		com.dalralia.minutespro.AppUtils.styleText(titleLabel, textSize, 1, null, settings.getFontType());
		com.dalralia.minutespro.AppUtils.styleText(locationLabel, textSize, 1, null, settings.getFontType());
		com.dalralia.minutespro.AppUtils.styleText(dateLabel, textSize, 1, null, settings.getFontType());
		com.dalralia.minutespro.AppUtils.styleText(timeLabel, textSize, 1, null, settings.getFontType());
		com.dalralia.minutespro.AppUtils.styleText(categoryLabel, textSize, 1, null, settings.getFontType());
		com.dalralia.minutespro.AppUtils.styleText(copyDataFoLabel, textSize, 1, null, settings.getFontType());
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		location.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		category.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mtgTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mtgLocationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		mtgCategoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		exportCalendarCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		copyDataCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		agndActionItemsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		titleEdit = title;
		locationEdit = location;
		categoryEdit = category;
		meetingTitleView = mtgTitleView;
		meetingLocationView = mtgLocationView;
		meetingCategoryView = mtgCategoryView;
		this.dateView = dateView;
		this.timeView = timeView;
		this.editButtonsLayout = editButtonsLayout;
		this.exportCalCheck = exportCalendarCheckBox;
		this.copyDataCheck = copyDataCheckBox;
		this.agndOpenActnCheck = agndActionItemsCheckBox;
		// Ids not restored from saved state come from the launching intent. Bundle.getLong yields
		// 0 for an absent key, so a new meeting ends with 0 rather than null; only with no extras
		// at all does the id stay null.
		if (meetingItrnId == null || meetingItrnId.longValue() == 0) {
			Bundle extras = getIntent().getExtras();
			meetingItrnId = extras != null ? Long.valueOf(extras.getLong("itr_id")) : null;
		}
		if (meetingMasterId == null || meetingMasterId.longValue() == 0) {
			Bundle extras = getIntent().getExtras();
			meetingMasterId = extras != null ? Long.valueOf(extras.getLong("mtg_id")) : null;
		}
		// Each of the four combinations of auto-capitalise and autocorrect gets its own flag set.
		// When autocorrect is off, TYPE_TEXT_FLAG_NO_SUGGESTIONS is used instead. The title is
		// multi-line; location and category are single-line.
		boolean capitalize = settings.isAutoCaps();
		boolean autocorrect = settings.isAutoCorrect();
		// The title is multi-line; location and category are single-line
		if (capitalize && autocorrect) {
			titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			locationEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
			categoryEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
		} else if (capitalize && !autocorrect) {
			titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			locationEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			categoryEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else if (!capitalize && autocorrect) {
			titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			locationEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
			categoryEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
		} else {
			titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			locationEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			categoryEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		// Suggestions come from stored locations, categories and meeting titles. Values that are
		// null, empty or a single space are skipped, no adapter is attached when a query returns
		// no rows, and each cursor is closed after use.
		Cursor locCur = meetingDb.fetchLocations();
		if (locCur.getCount() > 0) {
			List locList = new ArrayList();
			while (locCur.moveToNext()) {
				if (locCur.getString(0) != null && !locCur.getString(0).equals("") && !locCur.getString(0).equals(" ")) {
					locList.add(locCur.getString(0));
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.autocomplete_list, locList);
			locationEdit.setAdapter(adapter);
		}
		locCur.close();
		Cursor catCur = meetingDb.fetchCategories();
		if (catCur.getCount() > 0) {
			List catList = new ArrayList();
			while (catCur.moveToNext()) {
				if (catCur.getString(0) != null && !catCur.getString(0).equals("") && !catCur.getString(0).equals(" ")) {
					catList.add(catCur.getString(0));
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.autocomplete_list, catList);
			categoryEdit.setAdapter(adapter);
		}
		catCur.close();
		Cursor partCur = meetingTitlesDb.fetchTitles();
		if (partCur.getCount() > 0) {
			List partList = new ArrayList();
			while (partCur.moveToNext()) {
				if (partCur.getString(0) != null && !partCur.getString(0).equals("") && !partCur.getString(0).equals(" ")) {
					partList.add(partCur.getString(0));
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.autocomplete_list, partList);
			titleEdit.setAdapter(adapter);
		}
		partCur.close();
		AppUtils.setupAutoComplete(categoryEdit);
		AppUtils.setupAutoComplete(locationEdit);
		AppUtils.setupAutoComplete(titleEdit);
		editButton = editMtgButton;
		editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editButton.setOnClickListener(new com.dalralia.minutespro.MtgEditActionListener(this));
		this.saveButton = saveButton;
		this.saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.saveButton.setOnClickListener(new com.dalralia.minutespro.SaveClickListener(this));
		this.cancelButton = cancelButton;
		this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.cancelButton.setOnClickListener(new MtgEditCloseListener(this));
		this.saveMoreButton = saveMtgButton;
		this.saveMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.saveMoreButton.setOnClickListener(new com.dalralia.minutespro.ContinueClickListener(this));
		this.continueButton = mtgContinueButton;
		this.continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.continueButton.setOnClickListener(new MtgEditContinueListener(this));
		this.dateButton = dateButton;
		this.dateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Each launcher is tied to its button and to the view that shows the chosen value.
		// onSaveInstanceState later reads the launcher's dialog field.
		dateHelper = new DatePickerLauncher(this.dateButton, this.dateView, context);
		this.timeButton = timeButton;
		this.timeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		timeHelper = new TimePickerLauncher(this.timeButton, this.timeView, context);
		// Must run before the tab reselection below: for a saved meeting it adds the five list
		// tabs, and without them a saved index above 0 would not exist.
		loadMeetingState();
		if (orientationChanged) {
			actionBar.setSelectedNavigationItem(currentTabIndex);
			orientationChanged = false;
			// Clicking the buttons recreates the pickers through the launchers just built. Each
			// flag is cleared first, so a later bindViews call on this instance does not reopen
			// the picker.
			if(dateDialogShowing) {
				dateDialogShowing = false;
				this.dateButton.performClick();
			}
			if (timeDialogShowing) {
				timeDialogShowing = false;
				this.timeButton.performClick();
			}
		}
	}

	/**
	 * Registers both the list and its surrounding layout for context menus; onCreateContextMenu
	 * tells them apart by view id. The headers are kept because loadParticipants restyles them on
	 * every load.
	 */
	@Override
	public final void setupParticipantList(LinearLayout listLayout, ListView list, TextView partName, TextView emailId, TextView desg, TextView org, TextView dept) {
		nameHeader = partName;
		emailHeader = emailId;
		desgHeader = desg;
		orgHeader = org;
		deptHeader = dept;
		participantList = list;
		registerForContextMenu(listLayout);
		registerForContextMenu(participantList);
		loadParticipants();
	}
	
	/**
	 * Dragging is configured but switched off. The rearrange context item turns it on and places
	 * save and cancel buttons into rearrangeButtons, which becomes the shared rearrangeContainer.
	 */
	@Override
	public final void setup(LinearLayout listLayout, DragSortListView list, LinearLayout rearrangeButtons) {
		rearrangeContainer = rearrangeButtons;
		agendaList = list;
		com.mobeta.android.dslv.SimpleFloatViewManager controller = new com.mobeta.android.dslv.SimpleFloatViewManager(agendaList);
		controller.setBackgroundColor(Color.BLUE);
		agendaList.setFloatViewManager(controller);
	    agendaList.setDragEnabled(false);
		registerForContextMenu(listLayout);
		registerForContextMenu(agendaList);
		loadAgenda();
	}

	/**
	 * Discussion counterpart of the agenda setup. The two header views are kept so loadDiscussion
	 * can resize them from the width settings each time it runs.
	 */
	@Override
	public final void bindViews(LinearLayout listLayout, DragSortListView list, LinearLayout rearrangeButtons, TextView descView, TextView agndDescView) {
		discAgndDescHeader = agndDescView;
		discDescHeader = descView;
		rearrangeContainer = rearrangeButtons;
		discussionList = list;
		com.mobeta.android.dslv.SimpleFloatViewManager controller = new com.mobeta.android.dslv.SimpleFloatViewManager(discussionList);
		controller.setBackgroundColor(Color.BLUE);
		discussionList.setFloatViewManager(controller);
	    discussionList.setDragEnabled(false);
		registerForContextMenu(listLayout);
		registerForContextMenu(discussionList);
		loadDiscussion();
	}

	/**
	 * Action item counterpart of the agenda setup. The six header views are kept so
	 * loadActionItems can resize them from the width settings; dragging stays off until
	 * rearrangeActionItems allows it.
	 */
	@Override
	public final void bindRow(LinearLayout listLayout, DragSortListView list, TextView agndDescHeader, TextView descHeader, TextView assignedHeader, TextView duedtHeader, TextView statusHeader, LinearLayout rearrangeButtons, TextView commentsHeader) {
		this.agndDescHeader = agndDescHeader;
		this.descHeader = descHeader;
		this.assignedHeader = assignedHeader;
		this.duedtHeader = duedtHeader;
		this.statusHeader = statusHeader;
		this.commentsHeader = commentsHeader;
		actionItemList = list;
		rearrangeContainer = rearrangeButtons;
		com.mobeta.android.dslv.SimpleFloatViewManager controller = new com.mobeta.android.dslv.SimpleFloatViewManager(actionItemList);
		controller.setBackgroundColor(Color.BLUE);
		actionItemList.setFloatViewManager(controller);
	    actionItemList.setDragEnabled(false);
		registerForContextMenu(listLayout);
		registerForContextMenu(actionItemList);
		loadActionItems();
	}

	/**
	 * Binds the attachments tab. The list is filled before the buttons are wired, and the record
	 * button's label reflects isRecording at binding time.
	 */
	@Override
	public final void setup(ListView list, Button deleteButton, Button selectAllButton, Button addButton, TextView warningText, Button cameraButton, Button audioButton) {
		attachmentList = list;
		this.recordButton = audioButton;
		warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		refreshAttachments();
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		deleteButton.setOnClickListener(new AttachDeleteListener(this));
		selectAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		selectAllButton.setOnClickListener(new AttachSelectAllListener(this));
		addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addButton.setOnClickListener(new AttachAddListener(this));
		cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cameraButton.setOnClickListener(new com.dalralia.minutespro.AttachCameraListener(this));
		// With no camera the capture button is disabled; without the microphone feature the record
		// button is disabled in the same way.
		if (Camera.getNumberOfCameras() == 0) {
			cameraButton.setEnabled(false);
		}
		this.recordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.recordButton.setText(getRecordButtonLabel());
		this.recordButton.setOnClickListener(new AttachRecordListener(this));
		PackageManager packMgr = getPackageManager();
		if (!packMgr.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
			//Disable the button
			this.recordButton.setEnabled(false);
		}
		registerForContextMenu(attachmentList);
	}

	/**
	 * Reloads only while the Agenda tab is selected; otherwise the list is reloaded when setup is
	 * next called for that tab.
	 */
	public final void refreshAgendaIfSelected() {
		int i = actionBar.getSelectedTab() == agendaTab ? 1 : 0;
		int curTab = i;
		if (curTab == 1) {
			loadAgenda();
		}
	}

	/**
	 * Same rule for the Discussion tab, with reloading done by bindViews when the tab binds again.
	 */
	public final void refreshDiscussionIfSelected() {
		int i = actionBar.getSelectedTab() == discussionTab ? 1 : 0;
		int curTab = i;
		if (curTab == 1) {
			loadDiscussion();
		}
	}

	/**
	 * Same rule for the Action Items tab, with reloading done by bindRow.
	 */
	public final void refreshActionItemsIfSelected() {
		int i = actionBar.getSelectedTab() == actionItemsTab ? 1 : 0;
		int curTab = i;
		if (curTab == 1) {
			loadActionItems();
		}
	}

	/**
	 * Exports only when the meeting tab's calendar checkbox is ticked; it needs bindViews to have
	 * run and a saved iteration id.
	 */
	public final void exportToCalendar() {
		if (exportCalCheck.isChecked()) {
			com.dalralia.minutespro.AppUtils.exportToCalendar(context, meetingItrnId.longValue(), meetingDb, participantDb, agendaDb);
		}
	}

	/**
	 * Column widths are percentages from the settings, turned into layout weights: a width of 25
	 * gives weight 0.25. The same params go to the row adapter so headers and cells line up.
	 * Headers are styled even before the meeting is saved, and the query runs only for a nonzero
	 * iteration id.
	 */
	public final void loadParticipants() {
		PartHeaderNoOpListener clickListener = new PartHeaderNoOpListener(this);
		LinearLayout.LayoutParams mNameHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getNameColumnWidth()/100f);
		LinearLayout.LayoutParams mEmailHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getEmailColumnWidth()/100f);
		LinearLayout.LayoutParams mDesgHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getDesignationColumnWidth()/100f);
		LinearLayout.LayoutParams mOrgHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getOrganizationColumnWidth()/100f);
		LinearLayout.LayoutParams mDeptHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getDepartmentColumnWidth()/100f);
		nameHeader.setOnClickListener(clickListener);
		AppUtils.styleText(nameHeader, buttonTextSize, settings.getNameColumnWidth(), mNameHeaderLLParams, settings.getFontType());
		emailHeader.setOnClickListener(clickListener);
		AppUtils.styleText(emailHeader, buttonTextSize, settings.getEmailColumnWidth(), mEmailHeaderLLParams, settings.getFontType());
		desgHeader.setOnClickListener(clickListener);
		AppUtils.styleText(desgHeader, buttonTextSize, settings.getDesignationColumnWidth(), mDesgHeaderLLParams, settings.getFontType());
		orgHeader.setOnClickListener(clickListener);
		AppUtils.styleText(orgHeader, buttonTextSize, settings.getOrganizationColumnWidth(), mOrgHeaderLLParams, settings.getFontType());
		deptHeader.setOnClickListener(clickListener);
		AppUtils.styleText(deptHeader, buttonTextSize, settings.getDepartmentColumnWidth(), mDeptHeaderLLParams, settings.getFontType());
		if (meetingItrnId == null || meetingItrnId == 0) {
			return;
		} else {
			// The previous adapter's cursor is released before the new query, and the new cursor
			// is handed to the activity through startManagingCursor.
			AppUtils.releaseCursor(this, participantList.getAdapter());
			Cursor c = participantDb.fetchParticipants(meetingItrnId);
			startManagingCursor(c);
			String[] from = new String[]{"name", "emailid", "desg", "org", "dept"};
			int[] to = new int[]{R.id.manage_contacts_name, R.id.manage_contacts_email, R.id.manage_contacts_desg, R.id.manage_contacts_org, R.id.manage_contacts_dept};
			ContactsRowAdapter adapter = new ContactsRowAdapter(this, this, c, from, to, mNameHeaderLLParams, mEmailHeaderLLParams, mDesgHeaderLLParams, mOrgHeaderLLParams, mDeptHeaderLLParams);
			participantList.setAdapter(adapter);
			participantList.setOnItemClickListener(new com.dalralia.minutespro.MtgPartOpenListener(this));
			participantList.setMultiChoiceModeListener(new MtgPartMultiChoiceListener(this));
			// An empty list shrinks to its content and shows a toast. A non-empty one gets height
			// 0 with weight 1, so it fills the space left in its LinearLayout parent.
			if(c.getCount() <= 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				participantList.setLayoutParams(lp);
				Toast.makeText(this, getString(R.string.no_part), Toast.LENGTH_SHORT).show();
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
				participantList.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Reloads the agenda rows of this iteration into a new adapter, following the same release,
	 * empty and fill rules as loadParticipants; nothing happens while the meeting is unsaved.
	 */
	public final void loadAgenda() {
		if (meetingItrnId == null || meetingItrnId == 0) {
			return;
		} else {
			AppUtils.releaseCursor(this, agendaAdapter);
			Cursor c = agendaDb.fetchAgendaItems(meetingItrnId.longValue());
			startManagingCursor(c);
			String[] from = new String[]{"desc"};
			int[] to = new int[]{R.id.agnd_row_desc};
			agendaAdapter = new AgndRowAdapter(this, this, c, from, to);
			agendaList.setAdapter(agendaAdapter);
			agendaList.setOnItemClickListener(new com.dalralia.minutespro.MtgAgndOpenListener(this));
			agendaList.setMultiChoiceModeListener(new AgndMultiChoiceListener(this));
			if(c.getCount() <= 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				agendaList.setLayoutParams(lp);
				Toast.makeText(this, getString(R.string.no_agnd), Toast.LENGTH_SHORT).show();
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
				agendaList.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Applies the two column widths to the headers before querying, so the headers are right even
	 * while the meeting is unsaved. The rows come from a query that joins each discussion item
	 * with its agenda description.
	 */
	public final void loadDiscussion() {
		LinearLayout.LayoutParams mAgndDescHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getDiscAgndColWidth()/100f);
		LinearLayout.LayoutParams mDescHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getDiscDescColWidth()/100f);
		AppUtils.styleText(discAgndDescHeader, buttonTextSize, settings.getDiscAgndColWidth(), mAgndDescHeaderLLParams, settings.getFontType());
		AppUtils.styleText(discDescHeader, buttonTextSize, settings.getDiscDescColWidth(), mDescHeaderLLParams, settings.getFontType());
		// A description column width of 0 hides the whole header row.
		if (settings.getDiscDescColWidth() == 0) {
			((LinearLayout)findViewById(R.id.disc_header)).setVisibility(View.GONE);
		} else {
			((LinearLayout)findViewById(R.id.disc_header)).setVisibility(View.VISIBLE);
		}
		if (meetingItrnId == null || meetingItrnId == 0) {
			return;
		} else {
			AppUtils.releaseCursor(this, discussionAdapter);
			Cursor c = discussionDb.queryWithAgnd(meetingItrnId);
			startManagingCursor(c);
			String[] from = new String[]{"agnd_desc", "desc"};
			int[] to = new int[]{R.id.disc_row_agnddesc, R.id.disc_row_desc};
			discussionAdapter = new DiscRowAdapter(this, this, c, from, to, mDescHeaderLLParams, mAgndDescHeaderLLParams);
			discussionList.setAdapter(discussionAdapter);
			discussionList.setOnItemClickListener(new com.dalralia.minutespro.MtgDiscOpenListener(this));
			discussionList.setMultiChoiceModeListener(new DiscMultiChoiceListener(this));
			if(c.getCount() <= 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				discussionList.setLayoutParams(lp);
				Toast.makeText(this, getString(R.string.no_disc), Toast.LENGTH_SHORT).show();
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
				discussionList.setLayoutParams(lp);
			}
		}
	}
	
	/**
	 * The query depends on the date format and on the due-date ordering setting, so changing
	 * either needs a reload here to show.
	 */
	public final void loadActionItems()	{
		LinearLayout.LayoutParams mAgndDescHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnAgendaWidth()/100f);
		LinearLayout.LayoutParams mDescHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnDescWidth()/100f);
		LinearLayout.LayoutParams mAssignedHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnAssignedWidth()/100f);
		LinearLayout.LayoutParams mDuedtHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnDueDateWidth()/100f);
		LinearLayout.LayoutParams mStatusHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnStatusWidth()/100f);
		LinearLayout.LayoutParams mCommentsHeaderLLParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, settings.getActnCommentsWidth()/100f);
		AppUtils.styleText(agndDescHeader, buttonTextSize, settings.getActnAgendaWidth(), mAgndDescHeaderLLParams, settings.getFontType());
		AppUtils.styleText(descHeader, buttonTextSize, settings.getActnDescWidth(), mDescHeaderLLParams, settings.getFontType());
		AppUtils.styleText(assignedHeader, buttonTextSize, settings.getActnAssignedWidth(), mAssignedHeaderLLParams, settings.getFontType());
		AppUtils.styleText(duedtHeader, buttonTextSize, settings.getActnDueDateWidth(), mDuedtHeaderLLParams, settings.getFontType());
		AppUtils.styleText(statusHeader, buttonTextSize, settings.getActnStatusWidth(), mStatusHeaderLLParams, settings.getFontType());
		AppUtils.styleText(commentsHeader, buttonTextSize, settings.getActnCommentsWidth(), mCommentsHeaderLLParams, settings.getFontType());
		if (meetingItrnId == null || meetingItrnId == 0) {
			return;
		} else {
			AppUtils.releaseCursor(this, actionItemAdapter);
			Cursor c = actionItemDb.fetchActionItems(meetingItrnId.longValue(), settings.getDateFormat(), settings.isActnOrder());
			startManagingCursor(c);
			String[] from = new String[]{"actn_agnd", "desc", "name", "duedt", "status", "comments"};
			int[] to = new int[]{R.id.actn_row_agnd_desc, R.id.actn_row_desc, R.id.actn_row_assgn, R.id.actn_row_duedt, R.id.actn_row_status, R.id.actn_row_comments};
			actionItemAdapter = new ActnRowAdapter(this, this, c, from, to, mAgndDescHeaderLLParams, mDescHeaderLLParams, mAssignedHeaderLLParams, mDuedtHeaderLLParams, mStatusHeaderLLParams, mCommentsHeaderLLParams);
			actionItemList.setAdapter(actionItemAdapter);
			actionItemList.setOnItemClickListener(new MtgActnOpenListener(this));
			actionItemList.setMultiChoiceModeListener(new ActnMultiChoiceListener(this));
			if(c.getCount() <= 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				actionItemList.setLayoutParams(lp);
				Toast.makeText(this, getString(R.string.no_actn), Toast.LENGTH_SHORT).show();
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
				actionItemList.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Dispatches by request code. 3 is addAttachment, 8 and 9 are the agenda and discussion text
	 * imports, 10 is the action item CSV import, 4 is the camera, and 5, 6 and 7 are the agenda,
	 * discussion and action item editors. For 3, 4 and 8 to 10, loadMeetingDetails sits inside the
	 * condition so attachments holds the stored string before anything is appended. Because of &&,
	 * it runs only after the earlier tests pass, and if no iteration row is found the result is
	 * dropped.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 3 || requestCode == 8 || requestCode == 9 || requestCode == 10) && resultCode == Activity.RESULT_OK && data != null && loadMeetingDetails()) {
			//If we are getting results for attaching or importing a file
			String attachType = "";
			// The internal browser returns a path in an extra; an external one returns a URI,
			// which is resolved to a path here.
			if (settings.getFileBrowser().equals("internal")) {
				//We are receiving results from internal file browser
				if (data.hasExtra("selectedFiles")) {
					attachType = data.getExtras().getString("selectedFiles");
				} else if (data.hasExtra("selFilePath")) {
					attachType = data.getExtras().getString("selFilePath");
				}
			} else {
				//We are receiving results from external file browser
				if (data.getData() != null) {
					attachType = AppUtils.getPathFromUri(context, data.getData());
					// Only attachments get the '~' separator appended here. The import branches
					// strip '~' anyway, so results from either browser work for them.
					if (requestCode == 3) {
						attachType = attachType.concat("~");
					}
					//Validate the selection based on the request code
					if (requestCode == 10 && (attachType.lastIndexOf(".") <= 0 || !attachType.substring(attachType.lastIndexOf(".")).equalsIgnoreCase(".csv"))) {
						attachType = "";
						Toast.makeText(this, "Please select a CSV file", Toast.LENGTH_SHORT).show();
					} else if ((requestCode == 9 || requestCode == 8) && (attachType.lastIndexOf(".") <= 0 || !attachType.substring(attachType.lastIndexOf(".")).equalsIgnoreCase(".txt"))) {
						attachType = "";
						Toast.makeText(this, "Please select a TXT file", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "No file returned. Please try using a different or internal file browser..", Toast.LENGTH_LONG).show();
				}
			}
			if (!attachType.equals("")) {
				if (requestCode == 3) {
					appendAttachment(attachType);					
				} else if (requestCode == 8) {
					if (!attachType.equals("")) {
						attachType = attachType.replace("~", "");
						// The import runs in an AsyncTask whose progress dialog is kept in a
						// field. That lets onSaveInstanceState see it showing and
						// onRetainNonConfigurationInstance carry the task over.
						agendaImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Agenda Items are being imported...");
						agendaImportTask = new ImportAgendaTask((MtgEdit)context, agendaDb, meetingItrnId, attachType, agendaImportDialog);
						agendaImportTask.execute();
					}
				} else if (requestCode == 9) {
					if (!attachType.equals("")) {
						attachType = attachType.replace("~", "");
						discussionImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Discussion Items are being imported...");
						discussionImportTask = new ImportDiscussionTask((MtgEdit)context, discussionDb, meetingItrnId, attachType, discussionImportDialog);
						discussionImportTask.execute();
					}
				} else if (requestCode == 10) {
					if (!attachType.equals("")) {
						attachType = attachType.replace("~", "");
						actionItemImportDialog = AppUtils.createProgressDialog(context, "Please wait while the Action Items are being imported...");
						actionItemImportTask = new ImportActionItemTask((MtgEdit)context, actionItemDb, meetingItrnId, attachType, actionItemImportDialog, importHeaderRow);
						actionItemImportTask.execute();
					}
				}
			}
		} else if (requestCode == 4 && resultCode == RESULT_OK && loadMeetingDetails()) {
			if (capturedImageUri != null) {
				appendAttachment(AppUtils.getPathFromUri(context, capturedImageUri) + "~");
			}
		} else if(requestCode == 5 && resultCode == RESULT_OK && data != null && data.hasExtra("addDisc") && data.getExtras().getBoolean("addDisc")) {
			startDiscussion(data.getExtras().getLong("mMtgAgndID"));
		} else if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.hasExtra("addAction") && data.getExtras().getBoolean("addAction")) {
			startActionItem(data.getExtras().getLong("mMtgAgndID"));
		} else if (requestCode == 6 && resultCode == RESULT_OK && data != null && data.hasExtra("addAction") && data.getExtras().getBoolean("addAction")) {
			startActionItem(data.getExtras().getLong("mDiscAgndID"));
		} else if (requestCode == 7 && resultCode == RESULT_OK && data != null && data.hasExtra("addDisc") && data.getExtras().getBoolean("addDisc")) {
			startDiscussion(data.getExtras().getLong("mActnAgndID"));
		}
	}

	/**
	 * Handles the row items and the general items of every list tab. For the database-backed
	 * lists, info.id is the long-pressed row's id and goes straight to the delete and duplicate
	 * calls; each change then reloads its list.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		//ActionItem actions
		case R.id.menu_actn_delete:
			actionItemDb.deleteActionItem(info.id);
			loadActionItems();
			return true;
		case R.id.menu_actn_sync:
			if (Build.BRAND.equals("BlackBerry")) {
				Toast.makeText(this, "This feature is currently not supported for BlackBerry. It will probably be supported once BlackBerry 10 is released", Toast.LENGTH_LONG).show();
			} else {
				AppUtils.syncToReminder(this, actionItemDb, info.id);
			}
			return true;
		case R.id.menu_actn_dup:
			long actnId = info.id;
			AppUtils.duplicateActionItem(actionItemDb, actnId);
			loadActionItems();
			return true;
		case R.id.menu_actn_adjust_cols:
			actionColsHelper.show();
			return true;
		case R.id.menu_actn_rearrange:
			rearrangeActionItems();
			return true;
		case R.id.menu_actn_multi:
			actionItemList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			actionItemList.setItemChecked(info.position, true);
			Toast.makeText(context, context.getString(R.string.multi_on), Toast.LENGTH_LONG).show();
			return true;
		case R.id.menu_actn_create:
			startActionItem(0L);
			return true;
		case R.id.menu_actn_import:
			showImportActionItems();
			return true;
		//Agenda Item actions
		case R.id.menu_agnd_delete:
			// A delete the database refuses, such as one linked to a discussion or action item,
			// raises SQLException and becomes a toast; the list is reloaded either way.
			try {
				agendaDb.deleteAgendaItem(info.id);
			} catch (SQLException e) {
				Toast.makeText(this, "Cannot delete agenda item if it is linked to a discussion or action item", Toast.LENGTH_LONG).show();
			}
			loadAgenda();
			return true;
		case R.id.menu_agnd_dup: {
			long itemId = info.id;
			// Copies columns 1 and 2 of the fetched agenda row into a new row. The cursor is
			// closed even when no row was found.
			Cursor c = agendaDb.fetchAgendaItem(itemId);
			if (c.moveToFirst()) {
				agendaDb.insertAgendaItem(c.getLong(1), c.getString(2));
			}
			c.close();
			loadAgenda();
			return true;
		}
		case R.id.menu_agnd_rearrange:
			Toast.makeText(this, "Press hold an item to move it..", Toast.LENGTH_SHORT).show();
			// Dragging stays enabled until one of the rearrange listeners acts; the buttons go
			// into the agenda tab's rearrangeContainer.
			agendaList.setDragEnabled(true);
			addRearrangeButtons(new AgendaRearrangeSaveListener(this), new AgendaRearrangeCancelListener(this));
			return true;
		case R.id.menu_agnd_linked_disc:
			startDiscussion(info.id);
			return true;
		case R.id.menu_agnd_linked_actn:
			startActionItem(info.id);
			return true;
		case R.id.menu_agnd_multi:
			agendaList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			agendaList.setItemChecked(info.position, true);
			Toast.makeText(context, context.getString(R.string.multi_on), Toast.LENGTH_LONG).show();
			return true;
		case R.id.menu_agnd_create:
			addAgendaItem();
			return true;
		case R.id.menu_agnd_import:
			importAgendaFile();
			return true;
		case R.id.menu_attach_open:
			// ArrayAdapter reports positions as item ids, so info.id here is an index into the
			// attachment display list, not a database id.
			AppUtils.openFile(context, (String) attachmentAdapter.getItem((int) info.id));
			return true;
		//Discussion Item actions
		case R.id.menu_disc_delete:
			discussionDb.deleteDisc(info.id);
			loadDiscussion();
			return true;
		case R.id.menu_disc_dup: {
			long discId = info.id;
			// Copies columns 1, 2 and 3 of the discussion row into a new row, and closes the
			// cursor whether or not a row was found.
			Cursor disc = discussionDb.queryById(discId);
			if (disc.moveToFirst()) {
				Long originDiscId = disc.getLong(3);
				if (originDiscId == null) {
					originDiscId = 0L;
				}
				discussionDb.insertDisc(disc.getLong(1), disc.getString(2), originDiscId.longValue());
			}
			disc.close();
			loadDiscussion();
			return true;
		}
		case R.id.menu_disc_adjust_cols:
			discussionColsHelper.show();
			return true;
		case R.id.menu_disc_rearrange:
			Toast.makeText(this, "Press hold an item to move it..", Toast.LENGTH_SHORT).show();
			discussionList.setDragEnabled(true);
			addRearrangeButtons(new DiscRearrangeSaveListener(this), new DiscRearrangeCancelListener(this));
			return true;
		case R.id.menu_disc_multi:
			discussionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			discussionList.setItemChecked(info.position, true);
			Toast.makeText(context, context.getString(R.string.multi_on), Toast.LENGTH_LONG).show();
			return true;
		case R.id.menu_disc_create:
			startDiscussion(0L);
			return true;
		case R.id.menu_disc_import:
			importDiscussionFile();
			return true;
		//Participant Actions
		case R.id.menu_part_delete:
			participantDb.deleteParticipant(info.id);
			loadParticipants();
			return true;
		case R.id.menu_part_multi:
			participantList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			participantList.setItemChecked(info.position, true);
			Toast.makeText(context, context.getString(R.string.multi_on), Toast.LENGTH_LONG).show();
			return true;
		case R.id.menu_part_create:
			addParticipant();
			return true;
		case R.id.menu_part_attendance:
			recordAttendance();
			return true;
		case R.id.menu_part_adjust_cols:
			participantColsHelper.show();
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater mi = getMenuInflater();
		// The Meeting tab gets no context items of its own, only the alternatives added below.
		if (actionBar.getSelectedTab() != meetingTab) {
			if (actionBar.getSelectedTab() == participantsTab) {
				// Each list tab registers both the list and its surrounding layout. A long press
				// on a row gets the row items (menu ending in 1), then the layout's general items
				// under them; anywhere else gets only the general items.
				if (v.getId() == R.id.part_list) {
					mi.inflate(R.menu.mtg_part_context_menu1, menu);
				} else {
					mi.inflate(R.menu.mtg_part_context_menu, menu);
				}
			} else if (actionBar.getSelectedTab() == agendaTab) {
				if (v.getId() == R.id.mtg_agnd) {
					mi.inflate(R.menu.mtg_agnd_context_menu1, menu);
				} else {
					mi.inflate(R.menu.mtg_agnd_context_menu, menu);
				}
			} else if (actionBar.getSelectedTab() == discussionTab) {
				if (v.getId() == R.id.mtg_disc) {
					mi.inflate(R.menu.mtg_disc_context_menu1, menu);
				} else {
					mi.inflate(R.menu.mtg_disc_context_menu, menu);
				}
			} else if (actionBar.getSelectedTab() == actionItemsTab) {
				if (v.getId() == R.id.mtg_actn) {
					mi.inflate(R.menu.mtg_actn_context_menu1, menu);
				} else {
					mi.inflate(R.menu.mtg_actn_context_menu, menu);
				}
			} else if (actionBar.getSelectedTab() == attachmentsTab) {
				mi.inflate(R.menu.mtg_attach_context_menu, menu);
			}
		}
		// Adds items for any activities that declare CATEGORY_ALTERNATIVE for this activity's
		// intent data, as Menu.addIntentOptions does.
		Intent intent = new Intent(null, getIntent().getData());
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0, new ComponentName(this, com.dalralia.minutespro.MtgEdit.class), null, intent, 0, null);
	}

	/**
	 * Inflates the meeting menu and appends alternative actions the same way as
	 * onCreateContextMenu; onOptionsItemSelected blocks most items until the meeting is saved.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.mtg_dtl_menu, menu);
		Intent intent = new Intent(null, getIntent().getData());
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0, new ComponentName(this, com.dalralia.minutespro.MtgEdit.class), null, intent, 0, null);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The home button is handled first and then falls through: with a saved meeting the switch
	 * ignores it, and without one the toast is skipped. Every other item needs a nonzero iteration
	 * id; otherwise only mtg_home acts and the rest show the menu error toast.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
	    if (itemId == android.R.id.home) {
			handleHomeOrBack();
		}
		if (meetingItrnId != null && meetingItrnId.longValue() != 0L) {
			switch (item.getItemId()) {
			case R.id.mtg_part_add:
				addParticipant();
				return true;
			case R.id.mtg_agnd_add:
				addAgendaItem();
				return true;
			case R.id.mtg_disc_add:
				startDiscussion(0L);
				return true;
			case R.id.mtg_actn_add:
				startActionItem(0L);
				return true;
			case R.id.mtg_attach_add:
				addAttachment();
				return true;
			case R.id.mtg_import_agnd:
				importAgendaFile();
				return true;
			case R.id.mtg_import_disc:
				importDiscussionFile();
				return true;
			case R.id.mtg_import_actn:
				showImportActionItems();
				return true;
			case R.id.mtg_record_attendance:
				recordAttendance();
				return true;
			case R.id.mtg_copy_data: {
				//Launch the meeting selection dialog and trigger the copy
				Intent mIntent = new Intent(this, MeetingSelector.class);
				mIntent.putExtra("mMtgItrnID", meetingItrnId);
				startActivityForResult(mIntent, 2);
				return true;
			}
			// The flag is set before leaving. If the recording prompt appears instead, the flag
			// stays set for any later finishWithResult call.
			case R.id.mtg_schedule_followup:
				scheduleFollowup = true;
				handleHomeOrBack();
				return true;
			case R.id.mtg_menu_export:
				hideKeyboard();
				exporter.emailMeeting(context, meetingItrnId.longValue(), "meeting", meetingDb, participantDb, agendaDb, discussionDb, actionItemDb);
				return true;
			case R.id.mtg_menu_export_agnd:
				hideKeyboard();
				exporter.emailMeeting(context, meetingItrnId.longValue(), "agenda", meetingDb, participantDb, agendaDb, discussionDb, actionItemDb);
				return true;
			case R.id.mtg_menu_export_file:
				new MeetingXmlExporter(context, meetingItrnId, meetingDb, participantDb, agendaDb, discussionDb, actionItemDb, attendanceDb).exportMeeting();
				return true;
			// Both cursors are opened only for this export and closed right after. cMtg is moved
			// to its first row before being passed on.
			case R.id.mtg_menu_export_actn: {
				hideKeyboard();
				Cursor c = actionItemDb.fetchActionItems(meetingItrnId.longValue(), settings.getDateFormat(), settings.isActnOrder());
				Cursor cMtg = meetingDb.fetchIteration(meetingItrnId.longValue());
				cMtg.moveToFirst();
				com.dalralia.minutespro.AppUtils.exportActionItems(context, c, false, agendaDb, cMtg);
				c.close();
				cMtg.close();
				return true;
			}
			case R.id.mtg_menu_export_cal:
				AppUtils.exportToCalendar(context, meetingItrnId.longValue(), meetingDb, participantDb, agendaDb);
				return true;
			case R.id.mtg_home:
				handleHomeOrBack();
				break;
			// Save, save-more and cancel from the menu act by clicking the meeting tab's buttons.
			// They do nothing on other tabs or before bindViews has set the buttons.
			case R.id.mtg_save:
				if (actionBar.getSelectedTab() == meetingTab && saveButton != null) {
					saveButton.performClick();
				}
				return true;
			case R.id.mtg_savemore:
				if (actionBar.getSelectedTab() == meetingTab && saveMoreButton != null) {
					saveMoreButton.performClick();
				}
				return true;
			case R.id.mtg_cancel:
				if (actionBar.getSelectedTab() == meetingTab && cancelButton != null) {
					cancelButton.performClick();
				}
				return true;
			default:
				break;
			}
		} else if (item.getItemId() == R.id.mtg_home) {
			handleHomeOrBack();
		} else if (itemId != android.R.id.home) {
			Toast.makeText(this, getString(R.string.mtgmenuerr), Toast.LENGTH_SHORT).show();
		}
		return super.onOptionsItemSelected(item);
    }

	/**
	 * While recording, leaving goes through the recording prompt instead of finishing at once.
	 */
	final void handleHomeOrBack() {
		if (isRecording) {
			showRecordingPrompt();
		} else {
			finishWithResult();
		}
	}
	
	/**
	 * For a scheduled follow-up, the result carries the meeting's id, title, location, category
	 * and date-time under the same extra names loadMeetingState reads to prefill a follow-up. The
	 * date-time is rebuilt unpadded from the last loaded values in the user's date format. Format
	 * 1 with month 3, day 7, hour 9 and minute 5 on a 24-hour setting gives '3-7-<year> 9:5'. An
	 * unknown format leaves the date part empty.
	 */
	final void finishWithResult() {
		if (scheduleFollowup) {
			Intent intent = new Intent();
			//First Add the Intent Values
			intent.putExtra("from_itr_id", meetingItrnId);
			intent.putExtra("from_title", meetingTitle);
			//Convert the date and time to the appropriate format
			String date = "";
			String time = "";
			switch (Integer.valueOf(settings.getDateFormat())) {
			case 0:
				date = year +"-"+ month +"-"+ day +" ";
				break;
			case 1:
				date = month +"-"+ day +"-"+ year +" ";
				break;
			case 2:
				date = day +"-"+ month +"-"+ year +" ";
				break;
			default:
				break;
			}
			String datetime = "";
			if (settings.is24HourFormat()) {
				datetime = date + hour + ":" +minute;
			} else {
				time = hour + ":" +minute;
				time = AppUtils.to12HourTime(time);
				datetime = date + time;
			}
			intent.putExtra("from_datetime", datetime);
			intent.putExtra("from_location", meetingLocation);
			intent.putExtra("from_category", meetingCategory);
			//Then set the result as OK
			setResult(RESULT_OK, intent);
			finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Opens a single .txt file choice with request code 8, which onActivityResult turns into an
	 * agenda import.
	 */
	private void importAgendaFile() {
		Toast.makeText(this, "Please select the text (.txt) file that has your agenda items", Toast.LENGTH_SHORT).show();
		com.dalralia.minutespro.AppUtils.openFileSelector(context, settings.getFileBrowser(), ".txt", null, null, "single", "file/txt", 8);
	}
	
	/**
	 * Same as the agenda import, but with request code 9, which starts a discussion import.
	 */
	private void importDiscussionFile() {
		Toast.makeText(this, "Please select the text (.txt) file that has your discussion items", Toast.LENGTH_SHORT).show();
		com.dalralia.minutespro.AppUtils.openFileSelector(context, settings.getFileBrowser(), ".txt", null, null, "single", "file/txt", 9);
	}

	/**
	 * Explains the expected CSV columns in a dialog that back or an outside touch cannot dismiss,
	 * so the user must choose Continue or Cancel.
	 */
	private void showImportActionItems() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) findViewById(R.id.email_sel_all));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setTitle("Import Action Items from CSV file")
		.setMessage("The CSV file should have the columns Action Item, Due Date, Status (Open or Closed) and Comments in the same order. Any item that doesnt comply with this format will be skipped during the import process.")
		.setCancelable(false)
		.setPositiveButton("Continue", new ImportActionsContinueListener(this))
		.setNegativeButton("Cancel", new ImportActionsCancelListener(this));
		importActionItemsDialog = builder.create();
		importActionItemsDialog.setOnShowListener(new ImportActionsShowListener(this));
		importActionItemsDialog.show();
	}

	/**
	 * Hides the soft keyboard for whichever view has focus inside the current fragment; it does
	 * nothing when no fragment is set or nothing has focus.
	 */
	final void hideKeyboard() {
	    if (currentFragment != null) {
			View focussedView = currentFragment.getView().findFocus();
			if (focussedView != null) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focussedView.getWindowToken(), 0);
			}
	    }
	}

	final String getRecordButtonLabel() {
		return isRecording ? context.getString(R.string.stop_recording) : context.getString(R.string.record_audio);
	}

	/**
	 * Clears the flag first so the record label and the home or back handling see the new state,
	 * then stops the service and appends the file with a '~' separator. The attachment list is
	 * rebuilt only when its tab is selected, since attachmentList is bound by that tab's setup.
	 */
	final void stopRecording() {
		isRecording = false;
		stopService(new Intent(context, AudioRecordingService.class));
		appendAttachment(audioFileName +"~");
		if (actionBar.getSelectedTab() == attachmentsTab) {
			refreshAttachments();
		}
	}

	/**
	 * Fills the meeting tab. A saved meeting, with both ids nonzero, is loaded into the edit
	 * fields and the read-only views, and the list tabs are added. Anything else opens in edit
	 * mode, prefilled from the extras when it is a follow-up.
	 */
	final void loadMeetingState() {
		if (meetingMasterId != null && meetingItrnId != null && meetingMasterId != 0 && meetingItrnId != 0) {
    		if (loadMeetingDetails()) {
    			titleEdit.setText(meetingTitle);
    			locationEdit.setText(meetingLocation);
    			categoryEdit.setText(meetingCategory);
    			meetingTitleView.setText(meetingTitle);
    			meetingLocationView.setText(meetingLocation);
    			meetingCategoryView.setText(meetingCategory);
	    		AppUtils.showDate(dateView, year, month, day, settings.getDateFormat());
	    		AppUtils.showTime(timeView, hour, minute, settings.is24HourFormat());
			    // The count check keeps the five tabs from being added a second time when
			    // bindViews runs again on the same instance.
			    if (actionBar.getTabCount() == 1) {
					actionBar.addTab(participantsTab);
					actionBar.addTab(agendaTab);
					actionBar.addTab(discussionTab);
					actionBar.addTab(actionItemsTab);
					actionBar.addTab(attachmentsTab);
			    }
				setEditMode(mstrEditMode);
    		}
		} else {
			// setEditMode hides the edit-button row and Continue, so the follow-up visibility
			// choices below must come after it.
			setEditMode(true);
			Bundle extras = getIntent().getExtras();
			// from_itr_id, from_title, from_location, from_category and from_datetime are the
			// extra names finishWithResult writes for a scheduled follow-up.
			fromItrId = extras != null ? Long.valueOf(extras.getLong("from_itr_id")) : null;
			if (fromItrId == null || fromItrId == 0) {
				this.fromFollowup = false;
			} else {
				this.fromFollowup = true;
				String fromTitle = extras != null ? extras.getString("from_title") : "";
				String fromLocation = extras != null ? extras.getString("from_location") : "";
				String fromCategory = extras != null ? extras.getString("from_category") : "";
				String fromDate = extras != null ? extras.getString("from_datetime") : "";
				titleEdit.setText(fromTitle);
				locationEdit.setText(fromLocation);
				categoryEdit.setText(fromCategory);
				// Calendar months are zero-based, hence the +1 before showDate.
				Calendar calDate = AppUtils.parseDateTime(context, fromDate, settings.is24HourFormat(), settings.getDateFormat());
				AppUtils.showDate(dateView, calDate.get(Calendar.YEAR), calDate.get(Calendar.MONTH)+1, calDate.get(Calendar.DAY_OF_MONTH), settings.getDateFormat());
				AppUtils.showTime(timeView, calDate.get(Calendar.HOUR_OF_DAY), calDate.get(Calendar.MINUTE), settings.is24HourFormat());
				openActionItems = actionItemDb.fetchActionItemsByStatus(fromItrId.longValue(), "Open");
				if (openActionItems != null) {
					agndOpenActnCheck.setVisibility(View.VISIBLE);
				} else {
					agndOpenActnCheck.setVisibility(View.GONE);
				}
			}
			if (fromFollowup) {
	    		editButtonsLayout.setVisibility(View.VISIBLE);
	    		continueButton.setVisibility(View.VISIBLE);
	    		saveButton.setVisibility(View.GONE);
	    		saveMoreButton.setVisibility(View.GONE);
			} else {
	    		editButtonsLayout.setVisibility(View.GONE);
	    		continueButton.setVisibility(View.GONE);
	    		saveButton.setVisibility(View.VISIBLE);
	    		saveMoreButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Switches the meeting tab between editable fields and read-only text. Date and time views
	 * stay visible in both modes, and the cancel button reads Cancel while editing and Close
	 * otherwise. mstrEditMode is kept in step so the mode survives recreation.
	 */
	final void setEditMode(boolean editMode) {
		if (editMode) {
			mstrEditMode = true;
			meetingTitleView.setVisibility(View.GONE);
			meetingLocationView.setVisibility(View.GONE);
			meetingCategoryView.setVisibility(View.GONE);
			dateView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			titleEdit.setVisibility(View.VISIBLE);
			locationEdit.setVisibility(View.VISIBLE);
			categoryEdit.setVisibility(View.VISIBLE);
			dateButton.setVisibility(View.VISIBLE);
			timeButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			saveMoreButton.setVisibility(View.VISIBLE);
			cancelButton.setText(context.getString(R.string.cancel));
		} else {
			mstrEditMode = false;
			titleEdit.setVisibility(View.GONE);
			locationEdit.setVisibility(View.GONE);
			categoryEdit.setVisibility(View.GONE);
			dateButton.setVisibility(View.GONE);
			timeButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			saveMoreButton.setVisibility(View.GONE);
			meetingTitleView.setVisibility(View.VISIBLE);
			meetingLocationView.setVisibility(View.VISIBLE);
			meetingCategoryView.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
			cancelButton.setText(context.getString(R.string.close));
		}
		// Always hidden here; loadMeetingState shows them again for a follow-up after calling
		// this.
		editButtonsLayout.setVisibility(View.GONE);
		continueButton.setVisibility(View.GONE);
	}

	/**
	 * Loads the iteration row into the cached fields and returns false when no row exists, leaving
	 * them unchanged. It needs a non-null meetingItrnId. Columns 4 to 8 hold year, month, day,
	 * hour and minute as text, and column 10 holds the category.
	 */
	private boolean loadMeetingDetails() {
		Cursor meetingDetails = meetingDb.fetchIteration(meetingItrnId.longValue());
		startManagingCursor(meetingDetails);
		if (meetingDetails.moveToFirst()) {
			meetingTitle= meetingDetails.getString(1);
			attachments = meetingDetails.getString(2);
			meetingLocation = meetingDetails.getString(3);
			meetingCategory = meetingDetails.getString(10);
			year = Integer.valueOf(meetingDetails.getString(4));
			month = Integer.valueOf(meetingDetails.getString(5));
			day = Integer.valueOf(meetingDetails.getString(6));
			hour = Integer.valueOf(meetingDetails.getString(7));
			minute = Integer.valueOf(meetingDetails.getString(8));
			// Month 3, day 7, hour 9 and minute 5 give '<year>-03-07 09:05', the same form
			// validateMeeting builds for comparison.
			meetingDateTime = year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day)+" "+String.format("%02d",hour)+":"+String.format("%02d", minute);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Opens a multiple-file choice with request code 3; onActivityResult appends the chosen paths.
	 */
	final void addAttachment() {
		com.dalralia.minutespro.AppUtils.openFileSelector(context, settings.getFileBrowser(), "", null, null, "multiple", "file/*", 3);
	}

	/**
	 * Reloads the iteration row first, so the list reflects the stored attachment string rather
	 * than a cached copy.
	 */
	final void refreshAttachments() {
		if (meetingItrnId == null || meetingItrnId == 0) {
			return;
		} else {
			if (loadMeetingDetails()) {
				boolean removeAtch = false;
				// Splitting 'a.jpg~b.pdf~' gives two entries, since a trailing empty piece is
				// dropped; empty or single-space pieces are skipped as well.
				String attachmentsArray[] = attachments.split("~");
				attachmentPaths = new ArrayList();
				attachmentFiles = new ArrayList();
				for (int i=0;i<attachmentsArray.length;i++) {
					if (!attachmentsArray[i].equals("") && !attachmentsArray[i].equals(" ")) {
						attachmentFiles.add(attachmentsArray[i]);
						if (new File(attachmentsArray[i]).exists()) {
							attachmentPaths.add(attachmentsArray[i]);
						} else {
							attachmentPaths.add(attachmentsArray[i]+"***");
							removeAtch = true;
						}
					}
				}
                // The display list, including any '***' marks, backs a multiple-choice list.
                attachmentAdapter = new CheckableListAdapter(this, this, attachmentPaths);
				attachmentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				attachmentList.setAdapter(attachmentAdapter);
				if (removeAtch) {
					Toast.makeText(this, "One or more attachments have been deleted on the device. Deleted attachments are marked with ***", Toast.LENGTH_LONG).show();
				}
				// Tests the raw string, so an all-separator string such as '~' shows an empty list
				// without this toast.
				if (attachments.equals("") || attachments.equals(" ")) {
					Toast.makeText(this, getString(R.string.no_attach), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Joins the new entry onto the stored string, so 'a.jpg~' plus 'b.3gp~' becomes 'a.jpg~b.3gp~'
	 * before AppUtils.cleanAttachmentList processes it. The result replaces both the cached field
	 * and the iteration row. Callers pass entries ending in '~'.
	 */
	private void appendAttachment(String filePath) {
		if (!filePath.equals("")) {
			filePath = attachments + filePath;
			attachments = AppUtils.cleanAttachmentList(context, filePath);
			meetingDb.updateAttachments(meetingItrnId.longValue(), attachments);
		}
	}

	/**
	 * Opens the participant editor for this iteration with request code 1.
	 */
	private void addParticipant() {
		Intent intent = new Intent(this, MtgPart.class);
		intent.putExtra("itr_id", meetingItrnId);
		startActivityForResult(intent, 1);
	}

	/**
	 * Opens a new agenda item for this iteration with request code 5, whose result can chain into
	 * a linked discussion or action item.
	 */
	private void addAgendaItem() {
		Intent intent = new Intent(this, MtgAgnd.class);
		intent.putExtra("itr_id", meetingItrnId);
		startActivityForResult(intent, 5);
	} 

	/**
	 * Opens the discussion editor with request code 6. An agndId of 0 means no linked agenda item;
	 * any other value links the new item to that agenda row.
	 */
	private void startDiscussion(long agndId) {
		Intent intent = new Intent(this, MtgDisc.class);
		intent.putExtra("itr_id", meetingItrnId);
		intent.putExtra("agnd_id", agndId);
		startActivityForResult(intent, 6);
	}

	/**
	 * Same as startDiscussion for action items, with request code 7.
	 */
	private void startActionItem(long agndId) {
		Intent intent = new Intent(this, MtgActn.class);
		intent.putExtra("itr_id", meetingItrnId);
		intent.putExtra("agnd_id", agndId);
		startActivityForResult(intent, 7);
	}

	/**
	 * While action items are ordered by due date, dragging is refused and the user is asked
	 * whether to turn that ordering off. Otherwise dragging is enabled along with save and cancel
	 * buttons.
	 */
	final void rearrangeActionItems() {
		if (settings.isActnOrder()) {
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setTitle("Action Items Order")
			.setCancelable(false)
			.setMessage("Action Items can be rearranged only if the setting to display them ordered by due date is disabled. Would you like to do that now?")
			.setPositiveButton("Yes", new ActionOrderYesListener(this))
			.setNegativeButton("No", new ActionOrderNoListener(this));
			d.create().show();
		} else {
			Toast.makeText(this, "Press hold an item to move it..", Toast.LENGTH_SHORT).show();
			actionItemList.setDragEnabled(true);
			addRearrangeButtons(new ActionRearrangeSaveListener(this), new ActionRearrangeCancelListener(this));
		}
	}

	/**
	 * The buttons are inflated without attaching to the container, so the container can be emptied
	 * before they are added.
	 */
	private void addRearrangeButtons(View.OnClickListener save, View.OnClickListener cancel) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout rearrangeButtons = (LinearLayout) inflater.inflate(R.layout.rearrange_buttons, rearrangeContainer, false);
		Button save_button = (Button) rearrangeButtons.findViewById(R.id.rearrange_save);
		save_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		save_button.setText("   " + context.getString(R.string.save) + "   ");
		save_button.setOnClickListener(save);
		Button cancel_button = (Button) rearrangeButtons.findViewById(R.id.rearrange_cancel);
		cancel_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cancel_button.setText("  " + context.getString(R.string.cancel) + "  ");
		cancel_button.setOnClickListener(cancel);
		// rearrangeContainer belongs to whichever list tab was bound last, since each setup method
		// reassigns it. Buttons from an earlier rearrange are replaced.
		rearrangeContainer.removeAllViews();
		rearrangeContainer.addView(rearrangeButtons);
	}

	/**
	 * Collects id, name and status for each participant row whose column 8 status starts with 'A',
	 * then opens the attendance dialog, or shows a toast when none qualify.
	 */
	private void recordAttendance() {
		List attendeeIds = new ArrayList();
		List attendeeNames = new ArrayList();
		List attendanceStatus = new ArrayList();
		Cursor participants = participantDb.fetchParticipants(meetingItrnId);
		while(participants.moveToNext()) {
			//Store the returned value in a separate variable so as to avoid multiple method calls
			String attendanceDetails = participants.getString(8);
			// A second character 'M' leaves the row out and shows the minute-taker toast, once for
			// each such row.
			if (attendanceDetails.length() > 0 && attendanceDetails.charAt(0) == 'A') {
				if (attendanceDetails.length() >= 2 && attendanceDetails.charAt(1) == 'M') {
					Toast.makeText(this, "Attendance cannot be changed for Minute Taker. To change, unassign the participant as Minute Taker", Toast.LENGTH_LONG).show();
				} else {
					attendeeIds.add(participants.getString(0));
					attendeeNames.add(participants.getString(3));
					attendanceStatus.add(participants.getString(8));
				}
			}
		}
		participants.close();
		if (attendeeIds.size() != 0) {
			showAttendanceDialog(attendeeIds, attendeeNames, attendanceStatus);
		} else {
			Toast.makeText(this, "No Attendees exist for this meeting", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds a full-screen multi-choice dialog of attendee names with their current attendance
	 * pre-checked. The three lists are index-aligned, and the id and status lists go to the Save
	 * listener.
	 */
	private void showAttendanceDialog(final List attendeeIds, final List attendeeNames, final List attendanceStatus) {
        final String[] participantArray = new String[attendeeNames.size()];
        attendanceChecked = new boolean[attendeeNames.size()];
        attendeeNames.toArray(participantArray);
        for(int i=0;i<attendanceStatus.size();i++) {
        	String attendanceDetails = (String) attendanceStatus.get(i);
        	// Checked only when the status is exactly three characters with 'Y' last. The length
        	// test means a shorter status is never read at index 2 and starts unchecked.
        	if (attendanceDetails.length() == 3 && attendanceDetails.charAt(2) == 'Y') {
        		attendanceChecked[i] = true;
        	} else {
        		attendanceChecked[i] = false;
        	}
        }
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) findViewById(R.id.email_sel_all));
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle("Record Attendance")
        .setView(view)
		.setCancelable(false)
        .setMultiChoiceItems(participantArray, attendanceChecked, new AttendeeMultiChoiceListener(this))
        // adds Save button
        .setPositiveButton("Save", new AttendanceConfirmListener(this, attendeeIds, attendanceStatus))
        .setNeutralButton("Clear", new AttendanceClearNoOpListener(this))
        // adds Cancel button
        .setNegativeButton("Cancel", new DialogDismissListener(this));
        attendanceDialog = builder2.create();
        attendanceDialog.setOnShowListener(new AttendanceDialogShowListener(this));
        attendanceDialog.show();
        // Called after show(), once the dialog's window has been set up, so the dialog fills the
        // screen.
        attendanceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Asks whether to stop recording before leaving. The dialog cannot be cancelled by back or an
	 * outside touch, and it is kept in a field so onSaveInstanceState can record and cancel it.
	 */
	private void showRecordingPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(context.getString(R.string.record_prompt))
				.setCancelable(false)
				.setPositiveButton(R.string.yes, new RecordingStopConfirmListener(this))
				.setNegativeButton(R.string.no, new DialogCancelListener(this));
		recordingPromptDialog = builder.create();
		recordingPromptDialog.show();
	}
}
