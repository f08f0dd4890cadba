/*
 * Runs the meeting list screen of a ListActivity: it holds the sort and filter state, rebuilds the
 * list from MeetingsDb in reloadList, and drives the filter and column-width dialogs. Header
 * clicks change sortColumn and sortOrder, then call reloadList. The filter dialog's widgets are
 * bound to fields each time it is shown, and saveFilter copies them into the filter strings the
 * next query uses. So createFilterDialog must run before showFilterDialog, and saveFilter needs
 * the dialog to have been shown. For MeetingMinutesActivity, reloadList also tracks checked rows
 * in rowList for export and delete.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Html;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MinutesListController {
	public ListActivity activity;
	private MeetingsDb dataSource;
	DatePicker fromDatePicker;
	TextView fromDayLabel;
	DatePicker toDatePicker;
	TextView toDayLabel;
	EditText titleFilterInput;
	EditText locationFilterInput;
	EditText categoryFilterInput;
	CheckBox filterByDateCheck;
	AlertDialog filterDialog;
	private AlertDialog.Builder filterDialogBuilder;
	private TextView datetimeHeader;
	private TextView locationHeader;
	private TextView titleHeader;
	private TextView categoryHeader;
	private float headerTextSize;
	SeekBar datetimeSeek;
	SeekBar titleSeek;
	SeekBar locationSeek;
	SeekBar categorySeek;
	TextView datetimeLevel;
	TextView titleLevel;
	TextView locationLevel;
	TextView categoryLevel;
	TextView levelTotal;
	/**
	 * sortColumn is one of "diff", "location", "title" or "category", and sortOrder is "ASC" or
	 * "DESC"; sortClause joins them with a space, e.g. "title ASC", and goes to queryMeetings as
	 * it is.
	 */
	public String sortColumn;
	public String sortOrder;
	public String sortClause;
	AlertDialog columnDialog;

	/**
	 * Raw list of Integer row positions checked in the current action mode, in the order they were
	 * checked; null when nothing is checked or the mode has ended.
	 */
	List rowList;
	/**
	 * Filter dates are eight-character strings of year, two-digit month and two-digit day. These
	 * two initial values mean no date filter: saveFilter restores them when date filtering is off,
	 * and the filter dialog leaves its pickers alone while they are in place.
	 */
	public String fromDateFilter = "19000101";
	public String toDateFilter = "21001231";
	/**
	 * Text filters start empty and are replaced only by saveFilter, which copies the dialog's text
	 * fields.
	 */
	public String titleFilterText = "";
	public String locationFilterText = "";
	public String categoryFilterText = "";
	public boolean filterByDate = false;
	/**
	 * Set true by the filter dialog's show listener; resetFilter does nothing until then, because
	 * the widget fields it touches are only bound at that point.
	 */
	boolean filterDialogShown = false;
	/**
	 * Row text size in pixels, set by reloadList; it stays 0 until the first reload and is read by
	 * the row adapter and by the filter dialog when it is shown.
	 */
	float textSize;
	
	AppSettings prefs = null;
	/**
	 * Both date listeners are built with this controller and attached to the pickers through
	 * DatePicker.init in the filter dialog's show listener.
	 */
	DatePicker.OnDateChangedListener fromDayListener = new FromDateChangedListener(this);
	
	DatePicker.OnDateChangedListener toDayListener = new ToDateChangedListener(this);
	
	public MinutesListController(ListActivity activity, MeetingsDb dataSource) {
		this.activity = activity;
		this.dataSource = dataSource;
		// The list starts sorted by "diff" descending, and the appended entity marks the date/time
		// header as that sort column until the first reloadList redraws the headers.
		this.sortColumn = "diff";
		this.sortOrder = "DESC";
		this.sortClause = this.sortColumn + " " + this.sortOrder;
		this.datetimeHeader = (TextView) this.activity
				.findViewById(R.id.mtg_header_datetime);
		this.datetimeHeader.setText(Html.fromHtml(this.activity.getResources().getString(R.string.datetime) + " &#x25BC;"));
		this.locationHeader = (TextView) this.activity
				.findViewById(R.id.mtg_header_location);
		this.titleHeader = (TextView) this.activity
				.findViewById(R.id.mtg_header_title);
		this.categoryHeader = (TextView) this.activity
				.findViewById(R.id.mtg_header_category);
		
		// Same cycle as the other header listeners: a click on a new column sorts it ascending,
		// and later clicks flip the order. From the initial "diff DESC", one click gives "diff
		// ASC".
		datetimeHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!sortColumn.equals("diff")) {
					sortColumn = "diff";
					sortOrder = "ASC";
				} else {
					if (sortOrder.equals("ASC")) {
						sortOrder = "DESC";
					} else if (sortOrder.equals("DESC")) {
						sortOrder = "ASC";
					}
				}
				
				sortClause = sortColumn + " " + sortOrder;
				
				reloadList();

			}
		});
		
		locationHeader.setOnClickListener(new SortByLocationListener(this));
		
		titleHeader.setOnClickListener(new SortByTitleListener(this));
		
		categoryHeader.setOnClickListener(new SortByCategoryListener(this));
		// prefs is assigned last; header clicks can only reach reloadList, which reads prefs,
		// after the constructor has returned.
		prefs = new AppSettings(this.activity);
	}
	
	/**
	 * Copies the filter dialog's widgets into the stored filter fields; the EditText, CheckBox and
	 * DatePicker fields are null until the dialog has been shown once.
	 */
	final void saveFilter() {
		this.titleFilterText = this.titleFilterInput.getText().toString();
		this.locationFilterText = this.locationFilterInput.getText().toString();
		this.categoryFilterText = this.categoryFilterInput.getText().toString();
		
		if (this.filterByDateCheck.isChecked()) {
			this.filterByDate = true;

			// Clearing focus commits a value still being typed into a picker before getYear,
			// getMonth and getDayOfMonth are read.
			this.fromDatePicker.clearFocus();
			this.toDatePicker.clearFocus();
			// getMonth is zero-based, hence the +1; month and day are padded to two digits, so
			// month index 2 and day 5 add "03" and "05" after the year.
			this.fromDateFilter = this.fromDatePicker.getYear()
					+ String.format("%02d",
							(this.fromDatePicker.getMonth() + 1))
					+ String.format("%02d",
							this.fromDatePicker.getDayOfMonth());
			this.toDateFilter = this.toDatePicker.getYear()
					+ String.format("%02d", (this.toDatePicker.getMonth() + 1))
					+ String.format("%02d", this.toDatePicker.getDayOfMonth());

		} else {
			// Unchecked means no date filter: the stored dates go back to their initial values,
			// whatever the pickers show.
			this.filterByDate = false;
			this.fromDateFilter = "19000101";
			this.toDateFilter = "21001231";
		}
	}
	

	/**
	 * Redraws the whole list: restyles the headers, marks the sort column, releases the previous
	 * cursor, runs a new query with the current filters and sort clause, and installs a fresh
	 * MeetingRowAdapter.
	 */
	public final void reloadList() {
		// Index 0 gives the row size and 1 the header size; textSize must be set here before the
		// adapter below draws any row.
		this.textSize = AppUtils.getTextSize(this.activity, 0);
		this.headerTextSize = AppUtils.getTextSize(this.activity, 1);
		
		// Width 0 with a weight of width/100 lets the four weights split the row between them; a
		// prefs width of 25 becomes a weight of 0.25.
		LinearLayout.LayoutParams datetimeParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getDatetimeColumnWidth() / 100f);
		
		AppUtils.styleText(this.datetimeHeader, this.headerTextSize, this.prefs.getDatetimeColumnWidth(), datetimeParams, this.prefs.getFontType());

		LinearLayout.LayoutParams locationParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getLocationColumnWidth() / 100f);
		AppUtils.styleText(this.locationHeader, this.headerTextSize, this.prefs.getLocationColumnWidth(), locationParams, this.prefs.getFontType());

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getTitleColumnWidth() / 100f);
		AppUtils.styleText(this.titleHeader, this.headerTextSize, this.prefs.getTitleColumnWidth(), titleParams, this.prefs.getFontType());

		LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getCategoryColumnWidth() / 100f);
		AppUtils.styleText(this.categoryHeader, this.headerTextSize, this.prefs.getCategoryColumnWidth(), categoryParams, this.prefs.getFontType());
		
		// Set the text size for empty view
		((TextView) this.activity.getListView().getEmptyView())
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

		// Only the current sort column goes through AppUtils.setSortHeader, while the other three
		// get their plain labels. A sortColumn outside the four known values leaves every header
		// text as it was.
		if (this.sortColumn.equals("diff")) {
			this.locationHeader.setText(this.activity.getResources()
						.getString(R.string.location));
			this.titleHeader.setText(this.activity.getResources().getString(
						R.string.title));
			this.categoryHeader.setText(this.activity.getResources().getString(
					R.string.category));
			AppUtils.setSortHeader(this.datetimeHeader, this.sortOrder, this.activity.getResources()
						.getString(R.string.datetime));
			
		} else if (this.sortColumn.equals("location")) {
			this.datetimeHeader
					.setText(this.activity.getResources().getString(
							R.string.datetime));
			this.titleHeader.setText(this.activity.getResources().getString(
					R.string.title));
			this.categoryHeader.setText(this.activity.getResources().getString(
					R.string.category));
			AppUtils.setSortHeader(this.locationHeader, this.sortOrder, this.activity.getResources()
					.getString(R.string.location));
		} else if (this.sortColumn.equals("title")) {
			this.datetimeHeader
					.setText(this.activity.getResources().getString(
							R.string.datetime));
			this.locationHeader.setText(this.activity.getResources().getString(
					R.string.location));
			this.categoryHeader.setText(this.activity.getResources().getString(
					R.string.category));
			AppUtils.setSortHeader(this.titleHeader, this.sortOrder, this.activity.getResources()
					.getString(R.string.title));
		} else if (this.sortColumn.equals("category")) {
			this.datetimeHeader
					.setText(this.activity.getResources().getString(
							R.string.datetime));
			this.locationHeader.setText(this.activity.getResources().getString(
					R.string.location));
			this.titleHeader.setText(this.activity.getResources().getString(
					R.string.title));
			AppUtils.setSortHeader(this.categoryHeader, this.sortOrder, this.activity.getResources()
					.getString(R.string.category));
		}
		
		// The previous adapter's cursor is handed to AppUtils.releaseCursor before the new cursor
		// replaces it.
		AppUtils.releaseCursor(this.activity, this.activity.getListAdapter());
		// Each text filter is sent as "%" + text + "%"; the sort clause and the date format
		// from prefs are passed unchanged.
		Cursor cursor = this.dataSource
				.queryMeetings(this.fromDateFilter,
						this.toDateFilter, "%" + this.titleFilterText + "%",
						"%" + this.locationFilterText + "%", this.prefs.getDateFormat(), this.sortClause,
						"%" + this.categoryFilterText + "%");
		
		// A non-empty result lets the list take all the remaining height through weight 1.
		if (cursor.getCount() > 0) {
			this.activity.getListView().setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		} else {
			// Set the list to wrap content to show the empty view
			this.activity.getListView().setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// The activity takes over this cursor's lifecycle until the next reload releases it.
		this.activity.startManagingCursor(cursor);

		// from and to pair up by index, so "date_time" fills mtg_row_datetime, the only cell that
		// MeetingRowAdapter.setViewText may rewrite.
		String[] from = new String[] { "date_time",
				"location", "title",
				"category" };
		int[] to = new int[] { R.id.mtg_row_datetime, R.id.mtg_row_location,
				R.id.mtg_row_title, R.id.mtg_row_category };

		// These are separate objects from the header params but use the same weights, so cells
		// line up under their headers; each one is shared by every row.
		LinearLayout.LayoutParams datetimeRowParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getDatetimeColumnWidth() / 100f);
		LinearLayout.LayoutParams locationRowParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getLocationColumnWidth() / 100f);
		LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getTitleColumnWidth() / 100f);
		LinearLayout.LayoutParams categoryRowParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, this.prefs.getCategoryColumnWidth() / 100f);
		
		MeetingRowAdapter adapter = new MeetingRowAdapter(this,
				this.activity, cursor, from, to, datetimeRowParams, locationRowParams, 
				titleRowParams, categoryRowParams);

		this.activity.setListAdapter(adapter);
		
		// The selection handler is attached only when the activity's simple class name is exactly
		// "MeetingMinutesActivity", since its actions cast the activity to that class.
		if (this.activity.getClass().getSimpleName().equals("MeetingMinutesActivity")) {
			this.activity.getListView().setMultiChoiceModeListener(
					new AbsListView.MultiChoiceModeListener() {
	
						@Override
						public boolean onActionItemClicked(
								ActionMode actionMode, MenuItem menuItem) {
							MeetingMinutesActivity theActivity = (MeetingMinutesActivity) activity;
							switch (menuItem.getItemId()) {
								case R.id.item_export_to_email:
									ListView listview = activity.getListView();
									
									// Only positions from rowList that the ListView still reports
									// as checked are exported, in rowList order.
									ArrayList<Integer> selectedItems = new ArrayList<Integer>();
									for (Object item: rowList) {
										if (listview.isItemChecked((Integer) item)) {
											selectedItems.add((Integer) item);
										}
									}
									
									theActivity.exportToEmail(selectedItems);
									
									// Finishing the mode runs onDestroyActionMode, which clears
									// rowList.
									actionMode.finish();
									return true;
								case R.id.item_export_to_sdcard:
									ListView listview1 = activity.getListView();
									
									ArrayList<Integer> selectedItems1 = new ArrayList<Integer>();
									for (Object item: rowList) {
										if (listview1.isItemChecked((Integer) item)) {
											selectedItems1.add((Integer) item);
										}
									}
									
									theActivity.exportToSDcard(selectedItems1);
									
									actionMode.finish();
									return true;								
								// Delete passes rowList itself to deleteMeetings, with no
								// checked-state pass like the export cases.
								case R.id.item_delete:
									((MeetingMinutesActivity) activity).deleteMeetings(rowList);
									actionMode.finish();									
									return true;
								default:
									break;
							}
	
							return false;
						}
	
						@Override
						public boolean onCreateActionMode(ActionMode mode,
								Menu menu) {
							
							MenuInflater inflater = mode.getMenuInflater();
							inflater.inflate(R.menu.minutes_cab, menu);
							return true;
						}
	
						@Override
						public void onDestroyActionMode(ActionMode mode) {
							// Finishing clears the checks without calling onItemCheckedStateChanged,
							// so the next action mode must not inherit these positions.
							rowList = null;
						}
	
						@Override
						public boolean onPrepareActionMode(ActionMode mode,
								Menu menu) {
							// Returning false reports that the menu was not changed.
							return false;
						}
	
						public void onItemCheckedStateChanged(ActionMode mode,
								int position, long id, boolean checked) {
							// The ListView's count already includes this change, so 0 means the
							// last checked row has just been unchecked.
							final int checkedCount = activity.getListView()
									.getCheckedItemCount();
							switch (checkedCount) {
								case 0:
									mode.setSubtitle(null);
									rowList = null;
									break;
								default:
									mode.setSubtitle(checkedCount
											+ " selected");
									// The list is created on the first check of a mode and reused
									// for later checks.
									rowList =  rowList == null ? new ArrayList() : rowList;
									if (checked) {
										rowList.add(position);
									} else {
										// Integer.valueOf selects remove(Object), so unchecking
										// position 3 in [5, 3] removes the value 3 rather than the
										// element at index 3.
										rowList.remove(Integer.valueOf(position));
									}
									break;
							}
						}
	
					});
		}
	}
	/**
	 * Builds the filter dialog and stores it in filterDialog without showing it; showFilterDialog
	 * relies on this having run first.
	 */
	public final void createFilterDialog() {
		
		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.mtg_filter,
				(ViewGroup) this.activity.findViewById(R.id.mtg_filter));
		
		this.filterDialogBuilder = new AlertDialog.Builder(this.activity);
		this.filterDialogBuilder.setView(layout);
				this.filterDialogBuilder.setTitle("Filter by Date/Subject")
				.setCancelable(false)
				.setPositiveButton("Filter",
						new OkOnClickListener(this))
				.setNeutralButton("Clear",
						new DialogInterface.OnClickListener() {
							// Order matters: resetFilter sets the widgets to empty text, today's
							// date and an unchecked box, saveFilter copies that into the stored
							// filter, which clears it, and reloadList then queries with it.
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								resetFilter();
								saveFilter();
								reloadList();
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							// Cancel leaves the stored filter as it was; the dialog's fields are
							// reloaded from it the next time the dialog is shown.
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		this.filterDialog = this.filterDialogBuilder.create();
		this.filterDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				filterDialogShown = true;

				AppUtils.styleText((TextView) filterDialog.findViewById(R.id.mtg_filter_header_fromdate), 
						textSize, 1, null, prefs.getFontType());
				AppUtils.styleText((TextView) filterDialog.findViewById(R.id.mtg_filter_header_todate), 
						textSize, 1, null, prefs.getFontType());
				AppUtils.styleText((TextView) filterDialog.findViewById(R.id.mtg_filter_header_title), 
						textSize, 1, null, prefs.getFontType());
				AppUtils.styleText((TextView) filterDialog.findViewById(R.id.mtg_filter_header_location), 
						textSize, 1, null, prefs.getFontType());
				AppUtils.styleText((TextView) filterDialog.findViewById(R.id.mtg_filter_header_category), 
						textSize, 1, null, prefs.getFontType());
				
				titleFilterInput = (EditText) filterDialog.findViewById(R.id.mtg_filter_title);
				titleFilterInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				titleFilterInput.setText(titleFilterText);
				
				locationFilterInput = (EditText) filterDialog.findViewById(R.id.mtg_filter_location);
				locationFilterInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				locationFilterInput.setText(locationFilterText);
				
				categoryFilterInput = (EditText) filterDialog.findViewById(R.id.mtg_filter_category);
				categoryFilterInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				categoryFilterInput.setText(categoryFilterText);

				// Only move the pickers when a date filter has been stored
				fromDatePicker = (DatePicker) filterDialog
						.findViewById(R.id.mtg_filter_fromdate);
				if (!fromDateFilter.equals("19000101")) {
					// The substrings split the stored string into year, month and day, and the
					// month is reduced by 1 for DatePicker, so "03" becomes index 2.
					fromDatePicker.updateDate(Integer.valueOf(fromDateFilter.substring(0, 4)),
							Integer.valueOf(fromDateFilter.substring(4, 6)) - 1,
							Integer.valueOf(fromDateFilter.substring(6, 8)));
				}

				toDatePicker = (DatePicker) filterDialog
						.findViewById(R.id.mtg_filter_todate);
				if (!toDateFilter.equals("21001231")) {
					toDatePicker.updateDate(Integer.valueOf(toDateFilter.substring(0, 4)),
							Integer.valueOf(toDateFilter.substring(4, 6)) - 1,
							Integer.valueOf(toDateFilter.substring(6, 8)));
				}

				fromDayLabel = (TextView) filterDialog
						.findViewById(R.id.mtg_filter_fromday);
				fromDayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				toDayLabel = (TextView) filterDialog
						.findViewById(R.id.mtg_filter_today);
				toDayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				// The day labels show the pickers' weekdays and follow every change of the pickers.
				fromDatePicker.init(fromDatePicker.getYear(), fromDatePicker.getMonth(), fromDatePicker.getDayOfMonth(), fromDayListener);
				toDatePicker.init(toDatePicker.getYear(), toDatePicker.getMonth(), toDatePicker.getDayOfMonth(), toDayListener);
				AppUtils.setDayText(fromDayLabel, fromDatePicker.getYear(), fromDatePicker.getMonth(), fromDatePicker.getDayOfMonth());
				AppUtils.setDayText(toDayLabel, toDatePicker.getYear(), toDatePicker.getMonth(), toDatePicker.getDayOfMonth());

				// Both day labels are hidden when AppUtils.getScreenSize reports less than 3.5.
				if (AppUtils.getScreenSize(activity) < 3.5) {
					fromDayLabel.setVisibility(View.GONE);
					toDayLabel.setVisibility(View.GONE);
				}

				filterByDateCheck = (CheckBox) filterDialog
						.findViewById(R.id.mtg_filterbydate);
				filterByDateCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// The checkbox mirrors filterByDate, which saveFilter sets from it when the filter
				// is applied.
				filterByDateCheck.setChecked(filterByDate);
			}
		});

	}
	
	/**
	 * Shows the dialog built by createFilterDialog and stretches its window to fill the screen;
	 * filterDialog is null until that method has run.
	 */
	public final void showFilterDialog() {
		this.filterDialog.show();
		this.filterDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	public final void dismissFilterDialog() {
		// Null-safe, so it can be called before the dialog has ever been created.
		if (this.filterDialog != null && this.filterDialog.isShowing()) {
			this.filterDialog.cancel();
		}
	}
	
	/**
	 * Saves the filter only while the dialog is on screen, when its widget fields are bound, and
	 * returns whether it did so.
	 */
	public final boolean saveFilterIfShowing() {
		boolean result = false;
		if (this.filterDialog != null && this.filterDialog.isShowing()) {
			this.saveFilter();
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Changes only the dialog's widgets; the stored filter fields change when saveFilter runs
	 * afterwards, as the Clear button does.
	 */
	public final void resetFilter() {
		if (this.filterDialogShown) {
			this.titleFilterInput.setText("");
			this.locationFilterInput.setText("");
			this.categoryFilterInput.setText("");
			// Both pickers are set from this one Calendar instance, so from and to both become
			// today's date, and their day labels are updated by hand.
			Calendar c = Calendar.getInstance();
			int fromYear = c.get(Calendar.YEAR);
			int fromMonth = c.get(Calendar.MONTH);
			int fromDay = c.get(Calendar.DAY_OF_MONTH);
			this.fromDatePicker.updateDate(fromYear, fromMonth, fromDay);
			AppUtils.setDayText(fromDayLabel, fromYear, fromMonth, fromDay);

			int toYear = c.get(Calendar.YEAR);
			int toMonth = c.get(Calendar.MONTH);
			int toDay = c.get(Calendar.DAY_OF_MONTH);
			this.toDatePicker.updateDate(toYear, toMonth, toDay);
			AppUtils.setDayText(toDayLabel, toYear, toMonth, toDay);
			
			//disable filter by date 
			this.filterByDateCheck.setChecked(false);
		}
	}
	

	/**
	 * Builds a new column-width dialog on every call and shows it at full-screen size.
	 * MeetingColumnsShowListener receives this controller and runs when the dialog appears.
	 */
	public final void showColumnDialog() {
		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.mtg_adjust_cols,
				(ViewGroup) this.activity.findViewById(R.id.mtg_adjust_cols));
		AlertDialog.Builder colDialogBuilder = new AlertDialog.Builder(this.activity);
		colDialogBuilder.setTitle("Adjust the column widths as desired");
		colDialogBuilder.setMessage("Use the sliders below to adjust the % width of the columns. The Sum should be 100.");
		colDialogBuilder.setView(layout);
		colDialogBuilder.setCancelable(false);
		
		// The Save and Default handlers take no action in their own onClick bodies.
		colDialogBuilder.setPositiveButton("Save", new ColumnSaveNoOpListener (this));
		colDialogBuilder.setNeutralButton("Default", new ColumnDefaultsNoOpListener (this));
		colDialogBuilder.setNegativeButton("Cancel", new MeetingColumnsCancelListener(this));

		this.columnDialog = colDialogBuilder.create();
		this.columnDialog.setOnShowListener(new MeetingColumnsShowListener(this));
		this.columnDialog.show();
		this.columnDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	}
	
	public final void dismissColumnDialog() {
		if (this.columnDialog != null && this.columnDialog.isShowing()) {
			this.columnDialog.cancel();
		}
	}
	
	/**
	 * Returns false when no column dialog has been built yet, as well as when one exists but is
	 * not showing.
	 */
	public final boolean isColumnDialogShowing() {
		if (this.columnDialog != null && this.columnDialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}

}
