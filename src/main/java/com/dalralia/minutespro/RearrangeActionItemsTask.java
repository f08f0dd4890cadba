package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

/**
 *	Backs up the database, rewrites the action item records in the order
 *	they are displayed and then deletes the backup. If rewriting fails,
 *	the backup is restored.
 */
public final class RearrangeActionItemsTask extends AsyncTask<Object, String, Exception>
{
	private ActionItemDb actionItemsDb;
	private AlertDialog progressDialog;
	private long meetingId;
	private com.mobeta.android.dslv.DragSortCursorAdapter list;
	private MtgEdit activity;

    /**
	 * @param activity Reference to the invoking MtgEdit activity
	 * @param actionItemsDb Reference to the action items table
	 * @param list The drag-sort list data whose order matches the UI
	 * @param meetingId The current meetingId
	 */
	public RearrangeActionItemsTask(MtgEdit activity, ActionItemDb actionItemsDb, com.mobeta.android.dslv.DragSortCursorAdapter list,
                                    long meetingId)
    {
        this.activity = activity;
        this.progressDialog = AppUtils.createProgressDialog(activity,
                "Please wait while the Action Items are being rearranged...");

		this.actionItemsDb = actionItemsDb;
        this.meetingId = meetingId;
        this.list = list;
    }

	/**
	 * Returns null on success. Otherwise it returns the exception that stopped the rewrite, after
	 * the backup has been restored.
	 */
	private Exception rearrangeActionItems()
	{
		File backup = null;
		boolean dataModified = false;
		String[] stmtTitles, details, owners, dueDates;
		long[] ids, linkedAgendaIds, linkedNoteIds;
		Long linkedId;
		int k;

		// The backup is taken before anything is read, so a failure at any later step can be
		// rolled back. If the copy itself fails, backup stays null.
		try {
			// First create a backup (copy) of the existing db file
			backup = AppUtils.backupDatabase(activity);

			// Check if we have any actual changes to process
			for (int i = 0; i < list.getCount(); i++) {
				if (i != list.getCursorPosition(i)) {
					dataModified = true;
					break;
				}
			}

			// With no changes the rows are left alone, but the backup is still made and deleted.
			if (dataModified) {
				// The arrays are sized from the list and filled in cursor order, so the query must
				// return the rows the list shows.
				stmtTitles = new String[list.getCount()];
				ids = new long[list.getCount()];
				linkedAgendaIds = new long[list.getCount()];
				linkedNoteIds = new long[list.getCount()];
				details = new String[list.getCount()];
				owners = new String[list.getCount()];
				dueDates = new String[list.getCount()];

				// Save the existing rows in arrays and then rewrite them
				// in the order they appear on the list
				Cursor cursor = actionItemsDb.fetchActionItems(meetingId, "0", false);
				int m = 0;
				// Every row is saved before any write, because rows are rewritten in place and
				// later positions still need their original content.
				while (cursor.moveToNext()) {
					ids[m] = cursor.getLong(0);
					stmtTitles[m] = cursor.getString(4);
					details[m] = cursor.getString(5);
					owners[m] = cursor.getString(6);
					dueDates[m] = cursor.getString(11);

					linkedId = cursor.getLong(2);
					if (linkedId == null) {
                        linkedId = 0L;
                    }
                    linkedAgendaIds[m] = linkedId;

					linkedId = cursor.getLong(9);
					if (linkedId == null) {
                        linkedId = 0L;
                    }
                    linkedNoteIds[m] = linkedId;
					m++;
				}
				cursor.close();

				// We can now start reordering the records
				for (int i = 0; i < list.getCount(); i++) {
					if (i == list.getCursorPosition(i)) {
                        continue;
                    }

					// Find the saved row whose id is now displayed at this position
					for (k = 0; k < ids.length; k++) {
						if (list.getItemId(i) == ids[k]) {
                            break;
                        }
                    }
					// Each id keeps its place and only the content moves. Example: ids 10, 20, 30
					// shown as 30, 10, 20. Row 10 takes the content of 30, row 20 takes that of
					// 10, and row 30 takes that of 20.
					actionItemsDb.update(ids[i], meetingId, linkedAgendaIds[k], stmtTitles[k], details[k], owners[k],
                            linkedNoteIds[k], dueDates[k]);
				}
			}

			// Changes committed successfully; delete backup
			// noinspection ResultOfMethodCallIgnored
			backup.delete();
		}
		catch (Exception ex) {
			// backup is null only when the copy failed, and then there is nothing to restore.
			if (backup != null) {
				// Changes discarded; restore backup
				actionItemsDb.importDatabase(backup.getAbsolutePath());
				// noinspection ResultOfMethodCallIgnored
				backup.delete();
			}
			return ex;
		}

		return null;
	}

	@Override
	protected Exception doInBackground(Object... params)
	{
        return rearrangeActionItems();
	}

	@Override
	protected void onPostExecute(Exception e)
	{
		// Reloads the list whether the rewrite succeeded or was rolled back, so the display
		// matches the stored order.
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        //noinspection UnnecessaryLocalVariable
        MtgEdit activityRef = activity;
        activityRef.loadActionItems();

        if (null == e) {
            Toast.makeText(activityRef, "Action Items rearranged successfully", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(activityRef, "An error occurred while rearranging the action items. All changes rolled back", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorReport(activityRef,  AppUtils.getStackTraceText(e), false);
        }
	}

	@Override
	protected void onPreExecute()
	{
		// Runs on the UI thread before the background work starts.
		progressDialog.show();
	}
}
