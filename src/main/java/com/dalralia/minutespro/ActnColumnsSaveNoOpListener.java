/*
 * Handler bound to the Save button of ActnColumnWidthDialog. It stores no width, so pressing Save
 * leaves the preferences as they were.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * A click does nothing; it only holds a reference to its owner.
 */
final class ActnColumnsSaveNoOpListener implements DialogInterface.OnClickListener {
	final ActnColumnWidthDialog owner;

	ActnColumnsSaveNoOpListener(ActnColumnWidthDialog owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
