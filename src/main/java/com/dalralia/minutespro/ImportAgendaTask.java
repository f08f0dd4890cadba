package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Imports a text file into the meeting's agenda, one item per non-blank line. ImportDiscussionTask
 * does the same for discussions, and ImportActionItemTask reads action items from a CSV file.
 * MtgEdit detaches the task when it is recreated and attaches it again with a new progress dialog.
 */
public class ImportAgendaTask extends AsyncTask<Object, Void, Integer> {
	MtgEdit activity;
	private AgendaItemsDb agendaDb;
	long itrId;
	final String path;
	private final String itemLabel;
	private AlertDialog dialog;
	private boolean done = false;
	private Integer result;

	public ImportAgendaTask(MtgEdit activity, AgendaItemsDb agendaDb, Long itrId, String path, AlertDialog dialog) {
		this(activity, itrId, path, dialog, "Agenda");
		this.agendaDb = agendaDb;
	}

	ImportAgendaTask(MtgEdit activity, Long itrId, String path, AlertDialog dialog, String itemLabel) {
		this.activity = activity;
		this.itrId = itrId.longValue();
		this.path = path;
		this.dialog = dialog;
		this.itemLabel = itemLabel;
	}

	final void attach(MtgEdit activity, AgendaItemsDb agendaDb, long itrId, AlertDialog dialog, boolean dialogShowing) {
		this.agendaDb = agendaDb;
		attach(activity, itrId, dialog);
	}

	final void attach(MtgEdit activity, long itrId, AlertDialog dialog) {
		this.activity = activity;
		this.itrId = itrId;
		this.dialog = dialog;
		if (done) {
			onPostExecute(result);
		} else {
			dialog.show();
		}
	}

	final void detach() {
		activity = null;
		dialog = null;
	}

	void insertItem(String line) {
		agendaDb.insertAgendaItem(itrId, line);
	}

	void refreshList() {
		activity.refreshAgendaIfSelected();
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int count = 0;
		try {
			final BufferedReader reader = new BufferedReader(new FileReader(path));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().equals("")) {
					insertItem(line.trim());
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
			Toast.makeText(activity, count + " " + itemLabel + " Items imported", Toast.LENGTH_SHORT).show();
		}
		refreshList();
	}
}
