/*
 * Confirm button of the CopyWizard participant step. It copies each selected participant into
 * targetMeetingId with its matching participantDetails entry, then moves the wizard on.
 * participantSelected and participantDetails must be at least as long as participantNames.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

// When the user saves the fields, only add entries that are selected
//	and are not already saved

final class ParticipantsConfirmListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	ParticipantsConfirmListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		for ( int i = 0; i < owner.participantNames.length; i++ ) {
			// participantNames holds numeric ids; a non-numeric entry throws. Ids already in the
			// target meeting are skipped, so saving twice adds none again.
			if ( owner.participantSelected[ i ] == true
					&& !owner.participantStore.participantExists( owner.targetMeetingId, Long.valueOf( owner.participantNames[ i ] ) ) )
				owner.participantStore.insertParticipant( owner.targetMeetingId,
						Long.valueOf( owner.participantNames[ i ] ),
						owner.participantDetails[ i ] );
		}

		// stepIndex is raised before showNextStep. Both run even when nothing was selected or
		// copied.
		owner.stepIndex++;
		owner.showNextStep();
	}
}
