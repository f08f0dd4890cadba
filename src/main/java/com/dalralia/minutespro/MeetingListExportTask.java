package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.FileWriter;

/**
 * Background export of the filtered meeting list to a CSV file, which is then handed to
 * EmailActivity. release() and attach() let it survive activity recreation.
 */
public final class MeetingListExportTask extends AsyncTask
{
   private AlertDialog dialog;
   private volatile Context context = null;
   private volatile AttendeesDb participantDao = null;
   private volatile MeetingsDb meetingDao = null;
   private String toDate = "";
   private String fromDate = "";
   private String titleFilter = "";
   private String categoryFilter = "";
   private String locationFilter = "";
   private String sortClause = "";
   private String filePath = "";
   private int count = 0;
   private AppSettings prefs;

   public MeetingListExportTask(Context ctx, AlertDialog dlg, MeetingsDb meetingDb, AttendeesDb partDb, String fromYmd, String toYmd, String title, String location, String category, String sort)
   {
      super();
      context = ctx;
      dialog = dlg;
      meetingDao = meetingDb;
      participantDao = partDb;
      fromDate = fromYmd;
      toDate = toYmd;
      titleFilter = title;
      locationFilter = location;
      categoryFilter = category;
      sortClause = sort;
      prefs = new AppSettings(context);
   }

   /**
    * Returns the Attendance % of a given meeting, looking at its participants
    *
    * @param meetingId : The meeting ID
    * @return Attendance % string
    * @throws InterruptedException ;
    */
   private String computeAttendance(long meetingId) throws InterruptedException
   {
      String attendance;
      float totalMtgParticipants = 0;
      float totalMtgAttendees = 0;
      Cursor mtgPartCursor = participantDao.fetchParticipants(meetingId);
      totalMtgParticipants = mtgPartCursor.getCount();
      while ((!this.isCancelled()) && (mtgPartCursor.moveToNext()))
      {
         //if backing task attached/detached, wait
         awaitReady();
         String partType = mtgPartCursor.getString(8);
         if ((partType.length() == 3) && (partType.charAt(2) == 'Y'))
            totalMtgAttendees += 1;
      }
      mtgPartCursor.close();
      if (totalMtgParticipants == 0)
         attendance = "0%";
      else
         attendance = String.valueOf(totalMtgAttendees * 100 / totalMtgParticipants) + "%";

      return attendance;
   }


   /**
    * Queries the Meetings table, extracts all meetings that match search criteria (if any)  and then exports the query
    * result into a CSV file
    *
    * @return The exception that occurred, or null on success
    */
   private Exception queryMeetings()
   {
      Exception result = null;
      // Title, location and category are wrapped in % so they match as contained text.
      // The dates and the sort clause are passed through unchanged.
      try (Cursor cursor = meetingDao.queryMeetings(fromDate, toDate, "%" + titleFilter + "%", "%" + locationFilter + "%", prefs.getDateFormat(), sortClause, "%" + categoryFilter + "%"))
      {
         // One array is reused for the header row and every data row; each writeNext call writes
         // the row before the array is overwritten.
         String[] meetingHdrs = new String[6];
         // Also read by onPostExecute to choose between emailing and "nothing to export". No file
         // is created when the count is zero.
         count = cursor.getCount();
         if (count > 0)
         {
            filePath = AppUtils.buildFilePath(context, "MtgList_", ".csv", "");
            try (CSVWriter mtgListWriter = new CSVWriter(new FileWriter(filePath)))
            {
               meetingHdrs[0] = prefs.getDefaultDate();
               meetingHdrs[1] = prefs.getDefaultTime();
               meetingHdrs[2] = prefs.getDefaultLocation();
               meetingHdrs[3] = prefs.getDefaultMeetingSubject();
               // Column 7 of the list query is the category, as in the meeting list's fourth column.
               meetingHdrs[4] = prefs.getDefaultCategory();
               meetingHdrs[5] = prefs.getDefaultAttendance();
               mtgListWriter.writeNext(meetingHdrs);
               while ((!this.isCancelled()) && (cursor.moveToNext()))
               {
                  //if backing task attached/detached, wait
                  awaitReady();
                  String dt = cursor.getString(4);
                  // Column 4 must hold a date and a time separated by a space. A value without a
                  // space throws, and the error is caught and returned below.
                  String[] dtParts = dt.split(" ");
                  meetingHdrs[0] = dtParts[0];
                  meetingHdrs[1] = dtParts[1];
                  if (!prefs.is24HourFormat())
                     meetingHdrs[1] = AppUtils.to12HourTime(meetingHdrs[1]);
                  meetingHdrs[2] = cursor.getString(3);
                  meetingHdrs[3] = cursor.getString(1);
                  meetingHdrs[4] = cursor.getString(7);
                  meetingHdrs[5] = computeAttendance(cursor.getLong(0));
                  mtgListWriter.writeNext(meetingHdrs);
               }
            }
         }
      }
      catch (Exception ex)
      {
         // Returned instead of thrown so onPostExecute can report it on the UI thread.
         result = ex;
         Log.e("Export Meeting List", "IO Error", ex);
      }
      return result;
   }


   /**
    * If the task is attached to a different activity-instance than what we have, wait
    *
    * @throws InterruptedException ;
    */
   private void awaitReady() throws InterruptedException
   {
      // Blocks the worker, polling once a second, while release() has cleared the references,
      // until attach() supplies new ones. There is no timeout.
      while ((meetingDao == null) || (participantDao == null) || (context == null))
      {
         Thread.sleep(1000);
      }
   }


   /**
    * Clears the context and DAOs so the task holds no references to a departing activity; the
    * worker then pauses at its next awaitReady.
    */
   public final void release()
   {
      context = null;
      meetingDao = null;
      participantDao = null;
   }


   /**
    * This should be called by the receiving activity when it is being re-instantiated after a
    * config change so that this task can work with the new context
    *
    * @param ctx          : The new context
    * @param db           : The new database
    * @param partDb       : The new participants database
    * @param dlg          : The new dialog to be used
    * @param startIfReady : True, if the dialog should be shown while the task is running
    */
   public final void attach(Context ctx, MeetingsDb db, AttendeesDb partDb, AlertDialog dlg, boolean startIfReady)
   {
      context = ctx;
      meetingDao = db;
      participantDao = partDb;
      dialog = dlg;
      // Shows the new dialog only while the task is still running, so a finished task does not
      // reopen it.
      if ((startIfReady) && (this.getStatus() == AsyncTask.Status.RUNNING))
      {
         dialog.show();
      }
   }


   @Override
   protected final Object doInBackground(Object... params)
   {
      return queryMeetings();
   }


   @Override
   protected final void onPostExecute(Object result)
   {
      // A null result means the export succeeded.
      Exception resp = (Exception) result;
      if (dialog != null)
      {
         if (dialog.isShowing())
            dialog.dismiss();
      }
      if (resp == null)
      {
         if (count > 0)
         {
            Intent intent = new Intent(context, EmailActivity.class);
            intent.putExtra("emailSubject", "Exported List of Meetings");
            intent.putExtra("data", "List of Meetings");
            intent.putExtra("attachments", "");
            intent.putExtra("emailIds", "");
            intent.putExtra("fileName", filePath);
            context.startActivity(intent);
         }
         else
            Toast.makeText(context, context.getString(R.string.nothing_to_export), Toast.LENGTH_SHORT).show();
      }
      else
      {
         Toast.makeText(context, "Meeting List Export failed...", Toast.LENGTH_SHORT).show();
         AppUtils.showErrorReport(context, AppUtils.getStackTraceText(resp), false);
      }
   }

   @Override
   protected final void onPreExecute()
   {
      // The dialog passed to the constructor must be non-null here.
      dialog.show();
   }
}
