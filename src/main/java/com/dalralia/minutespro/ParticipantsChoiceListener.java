/*
 * Multi-choice handler for the CopyWizard participant list. Each tick or untick is written to
 * participantSelected at the row's index. ParticipantsConfirmListener later reads that array to
 * decide which participants to copy. Unticking a row also clears participantsAllBox without
 * changing the other rows.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ParticipantsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final CopyWizard owner;

	ParticipantsChoiceListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which, boolean isChecked ) {
		// which is the row index and must be within participantSelected.
		if ( isChecked )
			// Record the new selection:
			owner.participantSelected[ which ] = true;
		else {
			// If a currently selected item has been unchecked,
			//	record it and reset the select all status;
			//	no action needed if it was previously unselected.
			owner.participantSelected[ which ] = false;
			// Unchecking the box only clears its tick; the other rows stay selected.
			owner.participantsAllBox.setChecked( false );
		}
	}
}
