/*
 * Confirm handler for the filter dialog. saveFilter runs first, so the reload happens only after
 * the new filter is stored.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * The filter dialog's "Filter" button: stores the dialog inputs as the filter and reloads the
 * list. The dialog closes by default.
 */
final class OkOnClickListener implements DialogInterface.OnClickListener {
	final MinutesListController controller;

	OkOnClickListener(MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(DialogInterface dialog, int id) {
		this.controller.saveFilter();
		this.controller.reloadList();
	}
}
