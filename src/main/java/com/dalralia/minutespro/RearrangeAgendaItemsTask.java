package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 *	Backs up the database, rewrites the agenda item records in the order
 *	they are displayed, reassigns the linked discussion and action items
 *	and then deletes the backup. If rewriting fails, the backup is restored.
 */
public final class RearrangeAgendaItemsTask extends AsyncTask<Object, String, Exception>
{
	private AgendaItemsDb agendaItemsDb;
	private DiscDao discussionItemsDb;
	private ActionItemDb actionItemsDb;
	private AlertDialog progressDialog;
	private long meetingId;
	private com.mobeta.android.dslv.DragSortCursorAdapter list;
	private MtgEdit activity;

    /**
	 * @param activity Reference to the invoking MtgEdit activity
	 * @param agendaItemsDb Reference to the agenda items table
	 * @param list The drag-sort list data whose order matches the UI
	 * @param meetingId The current meetingId
	 */
	public RearrangeAgendaItemsTask(MtgEdit activity, AgendaItemsDb agendaItemsDb,
									DiscDao discussionItemsDb, ActionItemDb actionItemsDb,
                                    com.mobeta.android.dslv.DragSortCursorAdapter list, long meetingId)
    {
        this.activity = activity;
        this.progressDialog = AppUtils.createProgressDialog(activity,
                "Please wait while the Agenda Items are being rearranged...");

		this.agendaItemsDb = agendaItemsDb;
		this.discussionItemsDb = discussionItemsDb;
		this.actionItemsDb = actionItemsDb;
        this.meetingId = meetingId;
        this.list = list;
    }

	/**
	 * Returns null on success. Otherwise it returns the exception that stopped the rewrite, after
	 * the backup has been restored.
	 */
	private Exception rearrangeAgendaItems()
	{
		File backup = null;
		boolean dataModified = false;
		String[] topics;
		long[] ids;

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

				// Save the existing rows in arrays and then rewrite them
				// in the order they appear on the list
				Cursor cursor = agendaItemsDb.fetchAgendaItems(meetingId);
				// Every row is saved before any write, because rows are rewritten in place and
				// later positions still need their original topics.
				int m = 0;
				while (cursor.moveToNext()) {
					ids[m] = cursor.getLong(1);
					topics[m] = cursor.getString(3);
					m++;
				}
				cursor.close();

				ArrayList<Long> oldAgndIds = new ArrayList<>();
				ArrayList<Long> newAgndIds = new ArrayList<>();

				// We can now start reordering the records
				for (int i = 0; i < list.getCount(); i++) {
					if (i == list.getCursorPosition(i)) {
                        continue;
                    }

					// Find the saved row whose id is now displayed at this position
					int k ;
					for (k = 0; k < ids.length; k++) {
						if (list.getItemId(i) == ids[k]) {
                            break;
                        }
                    }
					// Each id keeps its place and only the topic moves. Example: ids 10, 20, 30
					// shown as 30, 10, 20. Row 10 takes the topic of 30.
					agendaItemsDb.update(ids[i], meetingId, topics[k]);

					// Need to collect info on agenda ID change
					oldAgndIds.add(ids[k]);
					// Each pair maps the id whose content moved to the id that now holds it, such
					// as 30 to 10 in the example above.
					newAgndIds.add(ids[i]);
				}

				// Now update the discussion and action items corresponding to each agenda
				// Runs only after every agenda row is rewritten, so linked discussion and action
				// items follow their agenda's content to its new id.
				discussionItemsDb.reassignAgnd(oldAgndIds, newAgndIds);
				actionItemsDb.reassignAgenda(oldAgndIds, newAgndIds);
			}

			// Commit successful; delete backup
			// noinspection ResultOfMethodCallIgnored
			backup.delete();
		}

		catch (Exception ex) {
			// backup is null only when the copy failed, and then there is nothing to restore.
			if (backup != null) {
				// Changes discarded; restore backup
				agendaItemsDb.importDatabase(backup.getAbsolutePath());

				//noinspection ResultOfMethodCallIgnored
				backup.delete();
			}
			return ex;
		}

		return null;
	}

	@Override
	protected Exception doInBackground(Object... params)
	{
        return rearrangeAgendaItems();
	}

	@Override
	protected void onPostExecute(Exception error)
	{
		// Reloads the agenda whether the rewrite succeeded or was rolled back, so the display
		// matches the stored order.
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        //noinspection UnnecessaryLocalVariable
        MtgEdit activityRef = activity;
        activityRef.loadAgenda();

        if (null == error) {
            Toast.makeText(activityRef, "Agenda Items rearranged successfully", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(activityRef, "An error occurred while rearranging the agenda items. All changes rolled back", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorReport(activityRef,  AppUtils.getStackTraceText(error), false);
        }
	}

	@Override
	protected void onPreExecute()
	{
		// Runs on the UI thread before the background work starts.
		progressDialog.show();
	}
}
