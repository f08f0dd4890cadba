/*
 * Dialog button handler with an empty onClick; it makes no change when the button is pressed.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ColumnDefaultListener implements DialogInterface.OnClickListener {

	final DiscColumnWidthDialog owner;
	
	ColumnDefaultListener(DiscColumnWidthDialog dialog) {
		owner = dialog;
	}
	@Override
	public final void onClick(DialogInterface d, int item) {
	}

}
