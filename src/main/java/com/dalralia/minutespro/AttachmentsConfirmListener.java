/*
 * Saves the attachments chosen in the wizard to the target meeting. The selected names are
 * appended to the stored list, the result is passed through AppUtils.cleanAttachmentList and
 * written back, and the wizard then moves on one step.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.database.Cursor;

// When the user saves the fields, add the selected links
//	to the attachments already saved

final class AttachmentsConfirmListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	AttachmentsConfirmListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// Each selected name gets a trailing separator, so "a.pdf" and "b.doc" give
		// "a.pdf~b.doc~".
		String extra = "";
		String rawAttachments = "";
		String coded;
		
		// attachmentSelected must be at least as long as attachmentNames.
		for ( int i = 0; i < owner.attachmentNames.length; i++ ) {
			if ( owner.attachmentSelected[ i ] == true )
				extra = extra + owner.attachmentNames[ i ] + "~";
		}
		// Column 2 of the fetchIteration cursor is read as the stored attachment string.
		Cursor meetingCursor = owner.attachmentStore.fetchIteration( owner.targetMeetingId );
		// With no stored row, only the new names are saved. Names already stored are not checked
		// for duplicates.
		if ( meetingCursor.moveToFirst() )
			rawAttachments = meetingCursor.getString( 2 );
		// The cursor is closed before the update, once its value has been read.
		meetingCursor.close();
		rawAttachments = rawAttachments + extra;
		// The whole joined string is encoded and replaces the stored value.
		coded = AppUtils.cleanAttachmentList( owner.activity, rawAttachments );
		owner.attachmentStore.updateAttachments( owner.targetMeetingId, coded );

		// stepIndex is raised before showNextStep runs, so that call works from the new index.
		owner.stepIndex++;
		owner.showNextStep();
	}
}
