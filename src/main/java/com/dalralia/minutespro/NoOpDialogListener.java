package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * A click does nothing; it only holds a reference to its owner.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ColumnWidthDialog2 owner;

	NoOpDialogListener(ColumnWidthDialog2 owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
