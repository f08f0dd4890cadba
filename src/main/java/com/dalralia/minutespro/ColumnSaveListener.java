/*
 * Dialog button handler with an empty onClick, so pressing the button runs no code of its own.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ColumnSaveListener implements DialogInterface.OnClickListener {

	final DiscColumnWidthDialog owner;
	
	ColumnSaveListener(DiscColumnWidthDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface d, int item) {
	}
}
