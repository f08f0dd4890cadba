/*
 * Empty click handler for an attendance dialog button; it keeps the MtgEdit but changes no
 * attendance state.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Nothing is done on click; any closing of the dialog is left to the dialog itself.
 */
final class AttendanceClearNoOpListener implements DialogInterface.OnClickListener {
	AttendanceClearNoOpListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
	
	final MtgEdit edit;

}
