/*
 * Click handler for the column dialog's Save button; its onClick body takes no action, and the
 * controller it holds is not read.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ColumnSaveNoOpListener implements
		DialogInterface.OnClickListener {
	final MinutesListController controller;

	ColumnSaveNoOpListener (MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(DialogInterface arg0, int arg1) {

	}
}
