/*
 * Click handler for the column dialog's Default button; its onClick body takes no action, and the
 * controller it keeps is not read.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ColumnDefaultsNoOpListener implements
		DialogInterface.OnClickListener {
	final MinutesListController controller;

	ColumnDefaultsNoOpListener (MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(DialogInterface arg0, int arg1) {

	}

}
