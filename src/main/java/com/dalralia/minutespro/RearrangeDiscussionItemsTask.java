package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

/**
 *	Backs up the database, rewrites the discussion item records in the order
 *	they are displayed and then deletes the backup. If rewriting fails,
 *	the backup is restored.
 */
public final class RearrangeDiscussionItemsTask extends AsyncTask<Object, String, Exception>
{
	private DiscDao discussionItemsDb;
	private AlertDialog progressDialog;
	private long meetingId;
	private com.mobeta.android.dslv.DragSortCursorAdapter list;
	private MtgEdit activity;

    /**
	 * @param activity Reference to the invoking MtgEdit activity
	 * @param discussionItemsDb Reference to the discussion items table
	 * @param list The drag-sort list data whose order matches the UI
	 * @param meetingId The current meeting id
	 */
	public RearrangeDiscussionItemsTask(MtgEdit activity, DiscDao discussionItemsDb,
                                        com.mobeta.android.dslv.DragSortCursorAdapter list, long meetingId)
    {
        this.activity = activity;
        this.progressDialog = AppUtils.createProgressDialog(activity,
                "Please wait while the Discussion Items are being rearranged...");

		this.discussionItemsDb = discussionItemsDb;
        this.meetingId = meetingId;
        this.list = list;
    }

	/**
	 * Returns null on success. Otherwise it returns the exception that stopped the rewrite, after
	 * the backup has been restored.
	 */
	private Exception rearrangeDiscussionItems()
	{
		File backup = null;
		boolean dataModified = false;
		String[] topics;
		long[] ids, linkedAgendaIds;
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
				topics = new String[list.getCount()];
				ids = new long[list.getCount()];
				linkedAgendaIds = new long[list.getCount()];

				// Save the existing rows in arrays and then rewrite them
				// in the order they appear on the list
				Cursor cursor = discussionItemsDb.queryByItr(meetingId);
				// Every row is saved before any write, because rows are rewritten in place and
				// later positions still need their original content.
				int m = 0;
				while (cursor.moveToNext()) {
					ids[m] = cursor.getLong(1);
					topics[m] = cursor.getString(3);

					linkedId = cursor.getLong(4);
					if (linkedId == null) {
                        linkedId = 0L;
                    }
                    linkedAgendaIds[m] = linkedId;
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
					// The topic and its linked agenda id move together into the row whose id keeps
					// this position.
					discussionItemsDb.updateDisc(ids[i], meetingId, topics[k], linkedAgendaIds[k]);
				}
			}

			// Changes committed successfully; delete backup
			// noinspection ResultOfMethodCallIgnored
			backup.delete();
		}  catch (Exception ex) {
			// backup is null only when the copy failed, and then there is nothing to restore.
			if (backup != null) {
				// Changes discarded; restore backup
				discussionItemsDb.importDatabase(backup.getAbsolutePath());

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
        return rearrangeDiscussionItems();
	}

	@Override
	protected void onPostExecute(Exception e)
	{
		// Reloads the discussion whether the rewrite succeeded or was rolled back, so the display
		// matches the stored order.
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        //noinspection UnnecessaryLocalVariable
        MtgEdit activityRef = activity;
        activityRef.loadDiscussion();

        if (null == e) {
            Toast.makeText(activityRef, "Discussion Items rearranged successfully", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(activityRef, "An error occurred while rearranging the discussion items. All changes rolled back", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorReport(activityRef,  AppUtils.getStackTraceText(e), false);
        }
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog.show();
	}
}
