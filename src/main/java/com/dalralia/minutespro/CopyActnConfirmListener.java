package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Confirm handler for the action item step. It applies the selections to the target meeting and
 * then advances the wizard.
 */
final class CopyActnConfirmListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	CopyActnConfirmListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {

		// If the extra option box is checked, handle it first:
		if ( owner.extraAllBox.isChecked() )
			CopyWizard.copyExtras( owner );

		// Copy each selected action item to the target meeting,
		//	or link it to the target meeting if copyStatus is set:
		for ( int i = 0; i < owner.actionTitles.length; i++ ) {
			// The action arrays are parallel and indexed by i. actionSelected and the others must
			// be at least as long as actionTitles.
			if ( owner.actionSelected[ i ] == true ) {
				if ( owner.copyStatus == false )
					owner.actionItemStore.insertActionItem( owner.targetMeetingId,
							Long.valueOf( owner.actionPartIds[ i ] ),
							owner.actionTitles[ i ],
							owner.actionDates[ i ],
							owner.actionStatuses[ i ],
							owner.mapToTargetId( Long.valueOf( owner.actionAgndIds[ i ] ) ),
							owner.actionNotes[ i ] );
				else {
					// Link mode reuses the existing item by its id. Its agenda id is still remapped
					// to the target's equivalent.
					owner.actionItemStore.linkActionItemMeeting( owner.actionItemIds[ i ], owner.targetMeetingId );
					owner.actionItemStore.linkAgenda( owner.actionItemIds[ i ], owner.mapToTargetId( Long.valueOf( owner.actionAgndIds[ i ] ) ) );
				}
			}
		}

		owner.stepIndex++;
		
		owner.showNextStep();
	}
}
