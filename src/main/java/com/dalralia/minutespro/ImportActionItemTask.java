package com.dalralia.minutespro;

import android.app.AlertDialog;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileReader;

/**
 * Imports action items from a CSV file with the columns Action Item, Due Date, Status (Open or
 * Closed) and Comments. The first row is skipped when it is a header row. A row without a
 * description, with a due date that does not parse or with another status is skipped.
 */
public final class ImportActionItemTask extends ImportAgendaTask {
	private ActionItemDb actionItemDb;
	private final boolean headerRow;
	private final String dateFormat;

	public ImportActionItemTask(MtgEdit activity, ActionItemDb actionItemDb, Long itrId, String path, AlertDialog dialog, boolean headerRow) {
		super(activity, itrId, path, dialog, "Action");
		this.actionItemDb = actionItemDb;
		this.headerRow = headerRow;
		this.dateFormat = activity.settings.getDateFormat();
	}

	final void attach(MtgEdit activity, ActionItemDb actionItemDb, long itrId, AlertDialog dialog, boolean dialogShowing) {
		this.actionItemDb = actionItemDb;
		attach(activity, itrId, dialog);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		int count = 0;
		try {
			final CSVReader reader = new CSVReader(new FileReader(path));
			if (headerRow) {
				reader.readNext();
			}
			String[] row;
			while ((row = reader.readNext()) != null) {
				if (row.length < 3 || row[0].trim().equals("")) {
					continue;
				}
				String status = row[2].trim();
				if (status.equalsIgnoreCase("Open")) {
					status = "Open";
				} else if (status.equalsIgnoreCase("Closed")) {
					status = "Closed";
				} else {
					continue;
				}
				String dueDate = "";
				if (!row[1].trim().equals("")) {
					try {
						final int[] dateParts = AppUtils.parseDate(row[1].trim(), dateFormat);
						dueDate = dateParts[0] + "-" + String.format("%02d", dateParts[1]) + "-" + String.format("%02d", dateParts[2]);
					} catch (Exception e) {
						continue;
					}
				}
				final String comments = row.length > 3 ? row[3] : "";
				actionItemDb.insertActionItem(itrId, 0L, row[0].trim(), dueDate, status, 0L, comments);
				count++;
			}
			reader.close();
		} catch (Exception e) {
			return -1;
		}
		return count;
	}

	@Override
	void refreshList() {
		activity.refreshActionItemsIfSelected();
	}
}
