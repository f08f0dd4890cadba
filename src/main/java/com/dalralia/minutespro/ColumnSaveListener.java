package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Empty on purpose: ColumnSaveClickListener replaces this button's click handler in onShow.
 */
final class ColumnSaveListener implements DialogInterface.OnClickListener {

	final ColumnWidthDialog owner;
	
	ColumnSaveListener(ColumnWidthDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface d, int item) {
	}
}
