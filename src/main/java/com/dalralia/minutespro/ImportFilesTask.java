package com.dalralia.minutespro;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Replaces the app's database with a picked or downloaded database file (DbAdapter.importDatabase
 * validates it first and keeps the old file when it is not a meeting database), then reloads the
 * meeting list.
 */
public final class ImportFilesTask extends AsyncTask<Void, Void, Boolean> {
	private final Context context;
	private final MeetingsDb database;
	private final String filePath;
	/** True when no toast should report the outcome. */
	private final boolean silent;

	public ImportFilesTask(Context context, MeetingsDb database, String filePath, boolean silent) {
		this.context = context;
		this.database = database;
		this.filePath = filePath;
		this.silent = silent;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return this.filePath != null && this.database.importDatabase(this.filePath);
	}

	@Override
	protected void onPostExecute(Boolean restored) {
		if (!this.silent) {
			Toast.makeText(this.context, restored ? "Database restored" : "The file is not a valid meeting database",
					Toast.LENGTH_SHORT).show();
		}
		if (this.context instanceof MeetingMinutesActivity) {
			((MeetingMinutesActivity) this.context).filterState.reloadList();
		}
	}
}
