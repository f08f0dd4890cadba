package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Imports a text file into the meeting's agenda, one item per non-blank line. MtgEdit detaches the
 * task when it is recreated and attaches it again with a new progress dialog.
 */
public final class ImportAgendaTask extends AsyncTask<Object, Void, Integer> {
	private MtgEdit activity;
	private ActionDatabase agendaDb;
	private long itrId;
	private final String path;
	private AlertDialog dialog;
	private boolean done = false;
	private Integer result;

	public ImportAgendaTask(MtgEdit activity, ActionDatabase agendaDb, Long itrId, String path, AlertDialog dialog) {
		this.activity = activity;
		this.agendaDb = agendaDb;
		this.itrId = itrId.longValue();
		this.path = path;
		this.dialog = dialog;
	}

	final void attach(MtgEdit activity, ActionDatabase agendaDb, long itrId, AlertDialog dialog, boolean dialogShowing) {
		this.activity = activity;
		this.agendaDb = agendaDb;
		this.itrId = itrId;
		this.dialog = dialog;
		if (done) {
			onPostExecute(result);
		}
	}

	final void detach() {
		activity = null;
		dialog = null;
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int count = 0;
		try {
			final BufferedReader reader = new BufferedReader(new FileReader(path));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().equals("")) {
					agendaDb.insertAgendaItem(itrId, line.trim());
					count++;
				}
			}
			reader.close();
		} catch (Exception e) {
			return -1;
		}
		return count;
	}

	@Override
	protected void onPostExecute(Integer count) {
		result = count;
		done = true;
		if (activity == null) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (count < 0) {
			Toast.makeText(activity, "The file could not be read", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, count + " Agenda Items imported", Toast.LENGTH_SHORT).show();
		}
		activity.refreshAgendaIfSelected();
	}
}
