/*
 * Keeps the wizard's attachmentSelected flags in step with the rows ticked or unticked in a
 * multi-choice dialog, and clears the select-all box whenever a row is unticked.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AttachmentsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	/**
	 * The CopyWizard whose selection array and select-all box this listener writes.
	 */
	final CopyWizard owner;

	AttachmentsChoiceListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which, boolean isChecked ) {
		// which is the row index and must be within attachmentSelected.
		if ( isChecked )
			// Record the new selection:
			owner.attachmentSelected[ which ] = true;
		else {
			// If a currently selected item has been unchecked,
			//	record it and reset the select all status;
			//	no action needed if it was previously unselected.
			owner.attachmentSelected[ which ] = false;
			// Unchecking the box only clears its tick. Its listener acts on checking alone, so the
			// other rows stay selected.
			owner.attachmentsAllBox.setChecked( false );
		}
	}
}
