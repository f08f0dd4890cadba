package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Cancel button for the CopyWizard participant dialog. It cancels the dialog and changes neither
 * participantSelected nor any stored row.
 */
final class ParticipantsCancelListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	ParticipantsCancelListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
