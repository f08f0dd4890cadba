/*
 * Dialog button handler that simply cancels the dialog it was clicked in, whichever button index
 * is passed.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ColumnCancelListener implements DialogInterface.OnClickListener {

	final DiscColumnWidthDialog owner;
	
	ColumnCancelListener(DiscColumnWidthDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface d, int item) {
		d.cancel();
	}
}
