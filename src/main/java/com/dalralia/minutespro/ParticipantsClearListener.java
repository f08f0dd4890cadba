/*
 * Button handler for the CopyWizard participant dialog that takes no action and leaves
 * participantSelected unchanged.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ParticipantsClearListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	ParticipantsClearListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// do nothing
	}
}
