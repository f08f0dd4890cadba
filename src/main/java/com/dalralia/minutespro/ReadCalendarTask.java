package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads calendar events for a period in the background, then shows a dialog for picking which ones
 * to import. detach and attach let the task outlive one activity instance.
 */
public final class ReadCalendarTask extends AsyncTask<Long, Integer, Exception>
{
	CheckBox selectAllBox = null;
	private ProgressDialog progressDialog;
	MeetingMinutesActivity activity;
	float textSize;
	private String[] titles = null;
	long beginTime, endTime, slotMillis;
	String[][] eventData = null;
	boolean[] checked = null;
	private AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	ListView listView;
	MeetingTitlesDb primaryDb;
	MeetingsDb secondaryDb;
	ContactDao minutesDb;
	AttendeesDb attendeesDb;

	public ReadCalendarTask(MeetingMinutesActivity activity, MeetingTitlesDb meetingsDb,
							MeetingsDb actionItemsDb, AttendeesDb attendeesDb,
							ContactDao minutesDb)
	{
		this.activity = activity;
		this.progressDialog = new ProgressDialog(this.activity);
		this.primaryDb = meetingsDb;
		this.secondaryDb = actionItemsDb;
		this.minutesDb = minutesDb;
		this.attendeesDb = attendeesDb;
	}

	/**
	 * Reads the calendar event instances between the two given times and
	 * collects their details and the labels shown for selection.
	 * Returns the exception if the calendar could not be read, else null.
	 */
	private Exception readCalendarEvents(Long... timePeriod)
	{
		Exception error;
		Cursor cursor = null;

		try {
			int m;
			ContentResolver contentResolver = activity.getContentResolver();
			// timePeriod needs at least two values, begin and end, in epoch milliseconds.
			beginTime = timePeriod[0];
			endTime = timePeriod[1];

			cursor = CalendarContract.Instances.query(contentResolver, new String[]
					{ CalendarContract.Instances.EVENT_ID, // 0
					  CalendarContract.Instances.BEGIN, 				// 1
					  CalendarContract.Instances.TITLE, 				// 2
					  CalendarContract.Events.EVENT_LOCATION, 			// 3
                      CalendarContract.Events.ORGANIZER}, beginTime, endTime	// 4
			);

			// Seven values per event: id, begin, title, location, two fixed values and organizer
			eventData = new String[cursor.getCount()][7];
			// All three arrays share the cursor's row count, and index m links them.
			titles = new String[cursor.getCount()];
			checked = new boolean[cursor.getCount()];
			m = 0;

			// Stops early when cancelled. Entries past that point stay null.
			while (cursor.moveToNext() && !isCancelled()) {
				long millis = cursor.getLong(1);
				Date date = new Date(millis);
				// Formats in the device's default time zone. Locale.US keeps the digits Western.
				String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
				eventData[m][0] = cursor.getString(0);
				eventData[m][1] = dateTime;
				eventData[m][2] = cursor.getString(2);
				eventData[m][3] = cursor.getString(3);

				// Fixed defaults for these two values
				eventData[m][4] = "0";
				eventData[m][5] = "0";
				eventData[m][6] = cursor.getString(4);

				// The label is the formatted time, three spaces, then the title.
				titles[m] = dateTime + "   " + cursor.getString(2);
				m++;
			}

			cursor.close();
			error = null;
		} catch (Exception ex) {
			Log.e("Read Calendar Error", "Unable to read device Calendar", null);
			error = ex;
			if (cursor != null) {
				cursor.close();
			}
		}

		return error;
	}

	/**
	 * Dissociate the activity reference from this task.
	 */
	final void detach()
	{
		// onPostExecute checks for null, so a detached task shows no dialog. The progress dialog
		// goes with the old window.
		this.activity = null;
		this.progressDialog.dismiss();
	}

	/**
	 * Associate a new activity and its tables with this task.
	 */
	final void attach(MeetingMinutesActivity activity, MeetingTitlesDb meetingsDb,
					  MeetingsDb actionItemsDb, AttendeesDb attendeesDb,
					  ContactDao minutesDb)
	{
		this.activity = activity;
		this.progressDialog = new ProgressDialog(this.activity);
		onPreExecute();
		this.primaryDb = meetingsDb;
		this.secondaryDb = actionItemsDb;
		this.minutesDb = minutesDb;
		this.attendeesDb = attendeesDb;
	}

	@Override
	protected Exception doInBackground(Long... params)
	{
		return readCalendarEvents(params);
	}

	@Override
	protected void onPostExecute(Exception error)
	{
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
		// With no activity attached, the results are dropped.
		if (activity != null) {
			if (null == error) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // noinspection ConstantConditions
				View view = inflater.inflate(R.layout.import_cal_sel_dialog,
                        (ViewGroup) activity.findViewById(R.id.import_cal_sel_dialog));
				dialogBuilder = new AlertDialog.Builder(activity);
				dialogBuilder
						.setTitle("Select Meetings to import")
						.setView(view).setCancelable(false)
						.setMultiChoiceItems(titles, checked, new CalendarMultiChoiceListener(ReadCalendarTask.this))
						.setPositiveButton("Continue", new ImportCalendarClickListener(ReadCalendarTask.this))
						.setNeutralButton("Clear", new CalendarClearNoOpListener(ReadCalendarTask.this))
						.setNegativeButton("Cancel", new CancelImportClickListener(ReadCalendarTask.this));

				dialog = dialogBuilder.create();

				// The list view and the dialog's buttons are set up once the dialog is shown
				dialog.setOnShowListener(new CalendarDialogShowListener(this));
				// Now display the dialog
				dialog.show();

				// Let the dialog fill the window
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
			}
			else {
				AppUtils.showErrorReport(activity, AppUtils.getStackTraceText(error), false);
			}
		}
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog.setMessage("Reading Calendar Events...");
		progressDialog.show();
	}
}
