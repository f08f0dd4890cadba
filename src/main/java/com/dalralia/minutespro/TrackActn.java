/*
 * Shows action items whose due date and text fields match a user filter, as a six-column list
 * whose header labels also act as sort controls. The filter values and the sort field and order
 * are held in plain string fields. refreshList turns those fields into a query on ActionItemDb,
 * restyles the headers with widths from AppSettings and installs a fresh TrackRowAdapter.
 * initFilterDialog fills the filter dialog from the fields, readFilter copies the dialog back into
 * them, and changeSort updates the sort fields and reloads. onSaveInstanceState stores the fields
 * and which dialog was open, and onCreate restores them before its first refreshList.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

/*
 * List all action items within the date range.
 * The from/to date can be set using the menu.
 */
public class TrackActn extends ListActivity {

	/**
	 * Set to this activity in onCreate and used wherever a Context or ListActivity is needed,
	 * including the cast in refreshList.
	 */
	Context context;

	/**
	 * Both sizes are read again from AppUtils at the start of every refreshList, so later styling
	 * calls pick up the current setting.
	 */
	private float headerTextSize;
	float textSize;

	private TextView mtgSubjHeader, actnHeader, assignedHeader, statusHeader,
			duedtHeader, commentsHeader;

	/**
	 * Request code for opening an item in MtgActn; onActivityResult reloads the list for any
	 * request code or result.
	 */
	private final static int ACTIVITY_EDIT = 1;

	private AlertDialog.Builder filterBuilder;
	AlertDialog filterDialog, adjustDialog;
	SeekBar subjSeekBar, descSeekBar, assignedSeekBar, duedtSeekBar,
			statusSeekBar, commentsSeekBar;
	TextView subjLevel, descLevel, assignedLevel, duedtLevel, statusLevel,
			commentsLevel, totalText;
	List<Long> selectedIds;

	// Database used
	private MeetingTitlesDb dbHelper;
	private MeetingsDb attachmentStore;
	ActionItemDb actionItemDb;
	private AgendaItemsDb agendaItemsDb;
	// Date fields
	DatePicker fromDatePicker, toDatePicker;
	TextView fromDayText, toDayText;
	// Other filter fields
	EditText subjEdit, descEdit, assignedEdit, commentsEdit;
	RadioButton openRadio, closedRadio;
	RadioGroup statusGroup;
	CheckBox filterByDate;
	/**
	 * Default dates act as "no date filter" markers: initFilterDialog leaves a picker unchanged
	 * when its date still equals one of them, and clearing the filter puts these values back.
	 */
	String fromDate = "19000101";
	String toDate = "21001231";
	/**
	 * Each text filter starts empty; refreshList wraps it in percent signs before passing it to
	 * fetchActionItems.
	 */
	String subjValue = "";
	String descValue = "";
	String assignedValue = "";
	/**
	 * Holds "Open", "Closed" or "" depending on which status radio button readFilter found
	 * checked.
	 */
	String statusValue = "";
	String commentsValue = "";
	boolean filterByDateChecked = false;
	private boolean filterShowing = false;

	protected AppSettings settings = null;

	/**
	 * sortField and sortOrder are joined with a space into sortClause, for example "diff" and
	 * "ASC" give "diff ASC"; changeSort rebuilds the clause whenever either part changes.
	 */
	String sortField = "diff";
	String sortOrder = "ASC";
	String sortClause = "diff ASC";

	DatePicker.OnDateChangedListener fromDateListener = new TrackFromDateChangedListener(this);
	DatePicker.OnDateChangedListener toDateListener = new TrackToDateChangedListener(this);

	/* Show the sum of the column widths set by the sliders */
	static void updateTotal(TrackActn actn) {
		// Adds the six slider positions, for example 20+30+15+15+10+10 shows 100, which is the
		// total the adjust dialog asks the user to reach.
		actn.totalText.setText(String.valueOf(actn.subjSeekBar.getProgress()
				+ actn.descSeekBar.getProgress() + actn.assignedSeekBar.getProgress()
				+ actn.duedtSeekBar.getProgress() + actn.statusSeekBar.getProgress()
				+ actn.commentsSeekBar.getProgress()));
	}

	/*
	 * Refresh the list of action items for the current filter and sort
	 * settings
	 */
	final void refreshList() {
		Cursor actionItemsCursor;
		// Index 0 gives the body text size and index 1 the header size; both come from AppUtils.
		textSize = AppUtils.getTextSize(context, 0);
		headerTextSize = AppUtils.getTextSize(context, 1);
		
		// The layout width is 0 with a weight of percent/100, so each column takes its share of
		// the row. For example, a subject width of 25 gives weight 0.25. The same weights are
		// built again below for the row cells so that headers and cells line up.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings.getTrackSubjWidth()) / (float) 100.0);
		AppUtils.styleText(mtgSubjHeader, headerTextSize, settings.getTrackSubjWidth(), params, settings.getFontType());
		params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, ((float) settings.getTrackDescWidth()) / (float) 100.0);
		AppUtils.styleText(actnHeader, headerTextSize, settings.getTrackDescWidth(), params, settings.getFontType());
		params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, ((float) settings.getTrackAssignedWidth()) / (float) 100.0);
		AppUtils.styleText(assignedHeader, headerTextSize, settings.getTrackAssignedWidth(), params, settings.getFontType());
		params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, ((float) settings.getTrackDuedtWidth()) / (float) 100.0);
		AppUtils.styleText(duedtHeader, headerTextSize, settings.getTrackDuedtWidth(), params, settings.getFontType());
		params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, ((float) settings.getTrackStatusWidth()) / (float) 100.0);
		AppUtils.styleText(statusHeader, headerTextSize, settings.getTrackStatusWidth(), params, settings.getFontType());
		params = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, ((float) settings.getTrackCommentsWidth()) / (float) 100.0);
		AppUtils.styleText(commentsHeader, headerTextSize, settings.getTrackCommentsWidth(), params, settings.getFontType());
		
		((TextView)this.getListView().getEmptyView()).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				textSize);
		
		// Only one branch runs, chosen by sortField: desc maps to the action header, name to
		// assigned, diff to due date, status to status, title to meeting subject and comments to
		// comments. The other five headers get their plain labels back, and the sort header is
		// passed to setSortHeader with the current order. If sortField matches none of these, the
		// headers keep their text.
		if (sortField.equals("desc")) {
			assignedHeader.setText(this.getResources().getString(
					R.string.assigned));
			duedtHeader.setText(this.getResources().getString(R.string.duedt));
			mtgSubjHeader.setText(this.getResources().getString(
					R.string.mtg_subj));
			statusHeader.setText(this.getResources().getString(R.string.status));
			commentsHeader.setText(this.getResources().getString(R.string.comments));
			AppUtils.setSortHeader(actnHeader, sortOrder, this.getResources().getString(R.string.actn));
		}
		
		else

		if (sortField.equals("name")) {
			actnHeader.setText(this.getResources().getString(R.string.actn));
			duedtHeader.setText(this.getResources().getString(R.string.duedt));
			mtgSubjHeader.setText(this.getResources().getString(
					R.string.mtg_subj));
			statusHeader.setText(this.getResources().getString(R.string.status));
			commentsHeader.setText(this.getResources().getString(R.string.comments));
			AppUtils.setSortHeader(assignedHeader, sortOrder, this.getResources().getString(R.string.assigned));
		}

		else

		if (sortField.equals("diff")) {
			assignedHeader.setText(this.getResources().getString(
					R.string.assigned));
			actnHeader.setText(this.getResources().getString(R.string.actn));
			mtgSubjHeader.setText(this.getResources().getString(
					R.string.mtg_subj));
			statusHeader.setText(this.getResources().getString(R.string.status));
			commentsHeader.setText(this.getResources().getString(R.string.comments));
			AppUtils.setSortHeader(duedtHeader, sortOrder, this.getResources().getString(R.string.duedt));
		}

		else

		if (sortField.equals("status")) {
			assignedHeader.setText(this.getResources().getString(
					R.string.assigned));
			actnHeader.setText(this.getResources().getString(R.string.actn));
			duedtHeader.setText(this.getResources().getString(R.string.duedt));
			mtgSubjHeader.setText(this.getResources().getString(
					R.string.mtg_subj));
			commentsHeader.setText(this.getResources().getString(R.string.comments));
			AppUtils.setSortHeader(statusHeader, sortOrder, this.getResources().getString(
					R.string.status));
		}

		else

		if (sortField.equals("title")) {
			assignedHeader.setText(this.getResources().getString(
					R.string.assigned));
			duedtHeader.setText(this.getResources().getString(R.string.duedt));
			statusHeader.setText(this.getResources().getString(R.string.status));
			commentsHeader.setText(this.getResources().getString(R.string.comments));
			actnHeader.setText(this.getResources().getString(R.string.actn));
			AppUtils.setSortHeader(mtgSubjHeader, sortOrder, this.getResources().getString(
					R.string.mtg_subj));
		}
		
		else

		if (sortField.equals("comments")) {
			mtgSubjHeader.setText(this.getResources().getString(R.string.mtg_subj));
			assignedHeader.setText(this.getResources().getString(R.string.assigned));
			duedtHeader.setText(this.getResources().getString(R.string.duedt));
			statusHeader.setText(this.getResources().getString(R.string.status));
			actnHeader.setText(this.getResources().getString(R.string.actn));
			AppUtils.setSortHeader(commentsHeader, sortOrder, this.getResources().getString(R.string.comments));
		}

		// The previous adapter's cursor is released before a new one is fetched, so repeated
		// refreshes do not pile up open cursors.
		AppUtils.releaseCursor(this, getListAdapter());
		// Each text filter is wrapped in percent signs, the SQL LIKE wildcard form; an empty value
		// gives "%%". The date bounds are the yyyyMMdd strings built by readFilter, or the wide
		// defaults.
		actionItemsCursor = actionItemDb.fetchActionItems(fromDate, toDate,
				("%" + subjValue + "%"), ("%" + descValue + "%"),
				("%" + assignedValue + "%"), ("%" + statusValue + "%"),
				settings.getDateFormat(), sortClause, ("%" + commentsValue + "%"));
		// The activity takes over the cursor's lifecycle until the next reload releases it.
		this.startManagingCursor(actionItemsCursor);

		// Map the cursor columns to the row views
		String[] from = new String[] { "title",
				"desc", "name",
				"duedt",
				"status", "comments" };

		// Row view ids, in the same order as the column names above, so title goes to the subject
		// cell, desc to the action cell, and so on.
		int[] to = new int[] { R.id.track_actn_row_subj,
				R.id.track_actn_row_desc, R.id.track_actn_row_assigned, R.id.track_actn_row_duedt,
				R.id.track_actn_row_status, R.id.track_actn_row_comments };

		LinearLayout.LayoutParams mtgSubjCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackSubjWidth()) / (float) 100.0);
		LinearLayout.LayoutParams actnCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackDescWidth()) / (float) 100.0);
		LinearLayout.LayoutParams assignedCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackAssignedWidth()) / (float) 100.0);
		LinearLayout.LayoutParams duedtCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackDuedtWidth()) / (float) 100.0);
		LinearLayout.LayoutParams statusCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackStatusWidth()) / (float) 100.0);
		LinearLayout.LayoutParams commentsCellParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, ((float) settings
						.getTrackCommentsWidth()) / (float) 100.0);
		
		// Now create the row adapter and set it to display using our row
		TrackRowAdapter actionItems = new TrackRowAdapter(this, this,
				actionItemsCursor, from, to, mtgSubjCellParams, actnCellParams,
				assignedCellParams, duedtCellParams, statusCellParams, commentsCellParams);
		// Setting the adapter replaces the old list contents; the multi-choice listener is
		// installed again on every refresh.
		this.setListAdapter(actionItems);
		
		((ListActivity)(context)).getListView().setMultiChoiceModeListener(new TrackMultiChoiceListener(this));
	}

	/* Sort by the given field, toggling the order if it is already the sort field */
	static void changeSort(TrackActn actn, String field) {
		// Picking a new field always starts ascending. Picking the current field switches between
		// ASC and DESC, so clicking the due date header twice from the default gives "diff DESC".
		// If sortOrder were neither value, it would stay unchanged.
		if (!actn.sortField.equals(field)) {
			actn.sortField = field;
			actn.sortOrder = "ASC";
		} else if (actn.sortOrder.equals("ASC"))
			actn.sortOrder = "DESC";
		else if (actn.sortOrder.equals("DESC"))
			actn.sortOrder = "ASC";
		actn.sortClause = actn.sortField + " " + actn.sortOrder;
		actn.refreshList();
	}

	/* Show the filter dialog */
	private void showFilter() {
		// The flag is never reset in this class, so once the dialog has been shown, clearFilter is
		// allowed to touch the dialog widgets.
		filterShowing = true;
		filterDialog.show();
		// The window is stretched to full screen after show(), once the dialog window exists.
		filterDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/* Read the filter parameters from the dialog */
	final void readFilter() {
		// Date bounds are taken from the pickers only when the checkbox is ticked; otherwise the
		// wide defaults are put back, which stands for no date filter.
		if (filterByDate.isChecked()) {
			filterByDateChecked = true;
			// Focus is cleared from both pickers before their values are read, so a value still
			// being typed into a picker is committed first.
			fromDatePicker.clearFocus();
			toDatePicker.clearFocus();
			// Builds a yyyyMMdd string with zero padding. DatePicker months run from 0, so a month
			// index of 2 becomes "03" and day 5 becomes "05". initFilterDialog reverses this with
			// fixed substrings, so the length must stay at eight characters.
			fromDate = Integer.toString(fromDatePicker.getYear())
					+ String.format("%02d", fromDatePicker.getMonth() + 1)
					+ String.format("%02d", fromDatePicker.getDayOfMonth());
			toDate = Integer.toString(toDatePicker.getYear())
					+ String.format("%02d", toDatePicker.getMonth() + 1)
					+ String.format("%02d", toDatePicker.getDayOfMonth());
		}

		else {
			filterByDateChecked = false;
			fromDate = "19000101";
			toDate = "21001231";
		}

		subjValue = subjEdit.getText().toString();
		descValue = descEdit.getText().toString();
		assignedValue = assignedEdit.getText().toString();
		// If neither radio button is checked, the status filter is empty.
		if (openRadio.isChecked())
			statusValue = "Open";
		else if (closedRadio.isChecked())
			statusValue = "Closed";
		else
			statusValue = "";
		commentsValue = commentsEdit.getText().toString();
	}

	// Clear the filter dialog
	final void clearFilter() {
		// The widget fields are only assigned in initFilterDialog, so this method does nothing
		// until showFilter has run in this instance. It resets only the dialog widgets; the stored
		// filter values stay as they are.
		if (filterShowing != true)
			return;
		subjEdit.setText("");
		descEdit.setText("");
		assignedEdit.setText("");
		// Both pickers and their day labels are set to today's date, and the date checkbox is
		// cleared, so the dates have no effect until the box is ticked again.
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		fromDatePicker.updateDate(year, month, day);
		AppUtils.setDayText(fromDayText, year, month, day);
		toDatePicker.updateDate(year, month, day);
		AppUtils.setDayText(toDayText, year, month, day);
		statusGroup.clearCheck();
		filterByDate.setChecked(false);
		commentsEdit.setText("");
	}

	// Show the adjust columns
	private void showAdjustColumns() {
		LayoutInflater factory = LayoutInflater.from(this);

		// The slider layout is inflated each time this method runs, so each call creates a new
		// adjust dialog and assigns it to adjustDialog.
		final View adjustColsView = factory.inflate(
				R.layout.track_adjust_cols,
				(ViewGroup) findViewById(R.id.track_adjust_cols));
		AlertDialog.Builder adjColsBuilder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so it closes only through Save, Default or Cancel, whose
		// listeners get this activity.
		adjColsBuilder
				.setTitle("Adjust the column widths as desired")
				.setMessage(
						"Use the sliders below to adjust the"
								+ " % width of the columns. The Sum should be 100.")
				.setView(adjustColsView).setCancelable(false)
				.setPositiveButton("Save", new BlankButtonListener(this))
				.setNeutralButton("Default", new EmptyButtonListener(this))
				.setNegativeButton("Cancel", new TrackColumnsCancelListener(this));

		adjustDialog = adjColsBuilder.create();

		adjustDialog.setOnShowListener(new ColumnAdjustShowListener(this));
		adjustDialog.show();
		adjustDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

	}

	/* Set up the filter dialog fields from the current filter values */
	static void initFilterDialog(TrackActn actn) {
		// Filter dialog labels are styled with the body text size and no layout params.
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_fromdate),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_todate),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_title),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_desc),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_assigned),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_status),
				actn.textSize, 1, null, actn.settings.getFontType());
		AppUtils.styleText((TextView) actn.filterDialog.findViewById(R.id.track_filter_header_comments),
				actn.textSize, 1, null, actn.settings.getFontType());

		// Each edit box is looked up, sized and then filled from the stored value, so reopening
		// the dialog shows the last filter that was applied or read.
		actn.subjEdit = (EditText) actn.filterDialog.findViewById(R.id.track_filter_title);
		actn.subjEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.subjEdit.setText(actn.subjValue);
		actn.descEdit = (EditText) actn.filterDialog.findViewById(R.id.track_filter_desc);
		actn.descEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.descEdit.setText(actn.descValue);
		actn.assignedEdit = (EditText) actn.filterDialog.findViewById(R.id.track_filter_assigned);
		actn.assignedEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.assignedEdit.setText(actn.assignedValue);

		// Restore the dates only if a date filter was set
		actn.fromDatePicker = (DatePicker) actn.filterDialog.findViewById(R.id.track_filter_fromdate);
		// The yyyyMMdd string is split at fixed positions into year, month and day; the month is
		// reduced by one because DatePicker months start at 0. For example, "…0305" gives month
		// index 2 and day 5.
		if (!actn.fromDate.equals("19000101")) {
			actn.fromDatePicker.updateDate(Integer.parseInt(actn.fromDate.substring(0, 4)),
					Integer.parseInt(actn.fromDate.substring(4, 6)) - 1,
					Integer.parseInt(actn.fromDate.substring(6, 8)));
		}
		actn.toDatePicker = (DatePicker) actn.filterDialog.findViewById(R.id.track_filter_todate);
		if (!actn.toDate.equals("21001231")) {
			actn.toDatePicker.updateDate(Integer.parseInt(actn.toDate.substring(0, 4)),
					Integer.parseInt(actn.toDate.substring(4, 6)) - 1,
					Integer.parseInt(actn.toDate.substring(6, 8)));
		}

		actn.fromDayText = (TextView) actn.filterDialog.findViewById(R.id.track_filter_fromday);
		actn.fromDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.toDayText = (TextView) actn.filterDialog.findViewById(R.id.track_filter_today);
		actn.toDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		// Hide the day texts on small screens
		if (AppUtils.getScreenSize(actn.context) < 3.5) {
			actn.fromDayText.setVisibility(View.GONE);
			actn.toDayText.setVisibility(View.GONE);
		}

		actn.statusGroup = (RadioGroup) actn.filterDialog.findViewById(R.id.track_status);
		actn.openRadio = (RadioButton) actn.filterDialog.findViewById(R.id.track_open);
		actn.openRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.closedRadio = (RadioButton) actn.filterDialog.findViewById(R.id.track_closed);
		actn.closedRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		// A radio button is only ever checked here, never unchecked, so an empty status leaves the
		// group as it was.
		if (actn.statusValue.equals("Open"))
			actn.openRadio.setChecked(true);
		else if (actn.statusValue.equals("Closed"))
			actn.closedRadio.setChecked(true);

		actn.filterByDate = (CheckBox) actn.filterDialog.findViewById(R.id.track_filterbydate);
		actn.filterByDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.filterByDate.setChecked(actn.filterByDateChecked);
		actn.commentsEdit = (EditText) actn.filterDialog.findViewById(R.id.track_filter_comments);
		actn.commentsEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, actn.textSize);
		actn.commentsEdit.setText(actn.commentsValue);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Reloads for every request code and result, including when the edit screen was left
		// without changes.
		refreshList();

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.id is the adapter row id of the long-pressed item, and info.position is its
		// position in the list.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {

		case R.id.track_menu_actn_delete:
			// Deletes by row id and then reloads, so the removed item leaves the list at once.
			actionItemDb.deleteActionItem(info.id);
			refreshList();
			return true;

		case R.id.track_menu_actn_adjust_cols:
			showAdjustColumns();
			return true;

		case R.id.track_menu_actn_multi:
			// Switches the list to modal multi-select and checks the long-pressed row; the
			// TrackMultiChoiceListener set in refreshList handles the selection mode.
			this.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			this.getListView().setItemChecked(info.position, true);
			Toast.makeText(context, context.getString(R.string.multi_on),
					Toast.LENGTH_LONG).show();
			return true;

		case R.id.track_menu_actn_sync:
			// On devices whose brand string is "BlackBerry", a toast is shown instead of syncing.
			if (Build.BRAND.equals("BlackBerry"))
			{
				Toast.makeText(this, "This feature is currently not supported for BlackBerry." +
						" It will probably be supported once BlackBerry 10 is released", 
						Toast.LENGTH_LONG).show();
			}
			else {
				AppUtils.syncToReminder(this, actionItemDb, info.id);
			}
			return true;	
			
		case R.id.track_menu_actn_dup:
			// A copy is made through AppUtils and the list is reloaded so the duplicate appears.
			AppUtils.duplicateActionItem(actionItemDb, info.id);
			refreshList();
			return true;	
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Installed before any other setup, so exceptions later in onCreate go to CrashReporter.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
		
		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);

		setContentView(R.layout.track_action_items);
		AppUtils.enableHomeButton(this);
		this.setTitle(R.string.track_actn);

		// These locals hold the restored dialog flags and are separate from the filterShowing
		// field, which only showFilter sets.
		boolean filterShowing = false;
		boolean adjustColsShowing = false;
		// First restore the instances states
		if (savedInstanceState != null) {

			// Initialize the date fields
			fromDate = savedInstanceState.getString("mFromDate", "19000101");
			// Saved values are restored before refreshList below, so the first query already uses
			// the restored filter and sort. Each key has a default equal to the field's initial
			// value.
			toDate = savedInstanceState.getString("mToDate", "21001231");

			// Get the filter field values
			subjValue = savedInstanceState.getString("mFilterSubj", "");
			descValue = savedInstanceState.getString("mFilterActn", "");
			assignedValue = savedInstanceState.getString("mFilterAssgn", "");
			statusValue = savedInstanceState.getString("mFilterStatus", "");
			commentsValue = savedInstanceState.getString("mFilterComments", "");
			filterByDateChecked = savedInstanceState.getBoolean("mFilterByDt",
					false);

			// Now the sort clause
			sortField = savedInstanceState.getString("mSortField", "diff");
			sortOrder = savedInstanceState.getString("mSortOrder", "ASC");
			// The sort clause is stored under "mSortCard", the same key onSaveInstanceState
			// writes.
			sortClause = savedInstanceState.getString("mSortCard", "diff ASC");

			// Finally the filter and columns dialog
			filterShowing = savedInstanceState.getBoolean("mFilterIsShowing",
					false);
			adjustColsShowing = savedInstanceState.getBoolean(
					"mAdjustColsIsShowing", false);

		}

		// Get the filter layout inflater
		LayoutInflater factory = LayoutInflater.from(this);

		// Use the filter layout in the dialog
		final View filterLayoutView = factory.inflate(R.layout.track_filter,
				(ViewGroup) findViewById(R.id.track_filter));
		filterBuilder = new AlertDialog.Builder(this);
		filterBuilder
				.setView(filterLayoutView)
				.setTitle(
						"Filter by Due Date/Subject/Action Item/Assigned To/Status/Comments")
				.setCancelable(false)
				.setPositiveButton("Filter", new RefreshConfirmListener(this))
				.setNeutralButton("Clear", new NeutralButtonListener(this))
				.setNegativeButton("Cancel", new DismissButtonListener(this));

		// The filter dialog is built once per activity instance and reused by every later
		// showFilter call.
		filterDialog = filterBuilder.create();

		filterDialog.setOnShowListener(new DateRangeShowListener(this));

		// create or open meetings database
		dbHelper = new MeetingTitlesDb(this);
		// All four helpers are opened here and closed in onDestroy; actionItemDb must be open
		// before refreshList queries it.
		dbHelper.open();
		attachmentStore = new MeetingsDb(this);
		attachmentStore.open();
		actionItemDb = new ActionItemDb(this);
		actionItemDb.open();
	
		agendaItemsDb = new AgendaItemsDb(this);
		agendaItemsDb.open();

		// The headers must be found before refreshList, which styles them and sets their text.
		actnHeader = (TextView) findViewById(R.id.track_actn_header_actn);
		assignedHeader = (TextView) findViewById(R.id.track_actn_header_assigned);
		duedtHeader = (TextView) findViewById(R.id.track_actn_header_duedt);
		mtgSubjHeader = (TextView) findViewById(R.id.track_actn_header_mtgsubj);
		statusHeader = (TextView) findViewById(R.id.track_actn_header_status);
		commentsHeader = (TextView) findViewById(R.id.track_actn_header_comments);

		// Each header gets its own click listener, one per sort column.
		actnHeader.setOnClickListener(new SortByDescClickListener(this));

		assignedHeader.setOnClickListener(new SortByNameClickListener(this));

		duedtHeader.setOnClickListener(new SortByDiffClickListener(this));

		statusHeader.setOnClickListener(new SortByStatusClickListener(this));

		mtgSubjHeader.setOnClickListener(new SortByTitleClickListener(this));
		
		commentsHeader.setOnClickListener(new SortByCommentsClickListener(this));

		// The list is loaded before any dialog is reopened, so the dialog appears over a filled
		// list.
		refreshList();
		// Now do the dialog settings here
		if (filterShowing == true)
			showFilter();

		// Only the fact that the adjust dialog was open is saved, not the slider positions, so the
		// toast warns that unsaved changes are gone.
		if (adjustColsShowing == true) {
			showAdjustColumns();
			Toast.makeText(context, "Any unsaved changes done before orientation change are lost..",
					Toast.LENGTH_SHORT).show();	
		}

		// Registered after the list exists, so long presses open the context menu handled by
		// onContextItemSelected.
		registerForContextMenu(getListView());
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		this.getMenuInflater().inflate(R.menu.track_actn_context_menu, menu);

		// Adds alternative-category menu entries for the data URI of the launching intent, using
		// this activity as the caller.
		Intent intent = new Intent(null, getIntent().getData());
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0, new ComponentName(
				this, TrackActn.class), null, intent, 0, null);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.track_options_menu, menu);
		Intent intent = new Intent(null, getIntent().getData());
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0, new ComponentName(
				this, TrackActn.class), null, intent, 0, null);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each helper is closed only if it was created, so onDestroy does not fail when onCreate
		// stopped early.
		if (dbHelper != null)
			dbHelper.close();
		if (attachmentStore != null)
			attachmentStore.close();
		if (actionItemDb != null)
			actionItemDb.close();
		if (agendaItemsDb != null)
			agendaItemsDb.close();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Cursor cursor;
		long mtgId;
		
		// Only positive row ids open the editor. The item's column 1 is read as its meeting id,
		// and the cursor is closed before MtgActn starts with both ids. The result comes back
		// through onActivityResult.
		if (id > 0) {
			cursor = actionItemDb.fetchActionItem(id);
			mtgId = cursor.getLong(1);
			cursor.close();
			Intent i = new Intent(this, MtgActn.class);
			i.putExtra("itr_id", mtgId);
			i.putExtra("actn_id", id);
			startActivityForResult(i, ACTIVITY_EDIT);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Runs for every menu item before the switch, whatever item was chosen.
		AppUtils.handleHomeNavigation(item.getItemId(), context, settings.getAppIconNavigation());		
		
		switch (item.getItemId()) {
		case R.id.track_menu_home:
			setResult(RESULT_OK);
			finish();
			return super.onOptionsItemSelected(item);

		case R.id.track_menu_export:
			// Export uses the current filter but always orders by "diff ASC", not the on-screen
			// sort. This cursor is not managed by the activity, so it is closed right after
			// exporting.
			Cursor actionItemsCursor = actionItemDb.fetchActionItems(fromDate,
					toDate, ("%" + subjValue + "%"),
					("%" + descValue + "%"), ("%" + assignedValue + "%"),
					("%" + statusValue + "%"), settings.getDateFormat(), "diff ASC", 
					("%" + commentsValue + "%"));		
			AppUtils.exportActionItems(this, actionItemsCursor, true, agendaItemsDb, null);
			actionItemsCursor.close();
			return true;

		case R.id.track_menu_filter:
			showFilter();
			return true;

		case R.id.track_menu_filter_clear:
			// clearFilter resets only the dialog widgets, and only if the dialog has been shown.
			// The stored values are then reset to their defaults here, and the list is reloaded
			// without filters.
			clearFilter();
			fromDate = "19000101";
			toDate = "21001231";
			subjValue = "";
			descValue = "";
			assignedValue = "";
			statusValue = "";
			commentsValue = "";
			filterByDateChecked = false;
			refreshList();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// We need to store the filter data in case some popup appears on
		// top of this one
		if (filterDialog != null && filterDialog.isShowing() == true) {
			readFilter();
			filterDialog.cancel();
			outState.putBoolean("mFilterIsShowing", true);
		}

		if (adjustDialog != null && adjustDialog.isShowing() == true)
		{
			outState.putBoolean("mAdjustColsIsShowing", true);
			adjustDialog.cancel();
		}
		


		// All filter and sort values are saved under the keys onCreate reads, so a recreated
		// activity runs the same query.
		outState.putString("mFromDate", fromDate);
		outState.putString("mToDate", toDate);
		outState.putString("mFilterSubj", subjValue);
		outState.putString("mFilterActn", descValue);
		outState.putString("mFilterAssgn", assignedValue);
		outState.putString("mFilterStatus", statusValue);
		outState.putString("mFilterComments", commentsValue);
		outState.putBoolean("mFilterByDt", filterByDateChecked);
		outState.putString("mSortField", sortField);
		outState.putString("mSortOrder", sortOrder);
		outState.putString("mSortCard", sortClause);
	}

}
