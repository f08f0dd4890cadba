/*
 * Finishes setting up the wizard's attachment dialog once it is shown. It stores the list view on
 * the CopyWizard, applies the text size to the list and the select-all box, and attaches the
 * select-all and deselect-all listeners.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

final class AttachmentsShowListener implements DialogInterface.OnShowListener {

	final CopyWizard owner;

	AttachmentsShowListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	/**
	 * Runs on show because the list view and buttons exist only from then.
	 */
	public final void onShow( DialogInterface dialog ) {
		// dialogList is stored first because both listeners attached below read it.
		owner.dialogList = ( ( AlertDialog )dialog ).getListView();
		// The adapter built by AppUtils.textSizeAdapter replaces the list's current adapter.
		owner.dialogList.setAdapter( AppUtils.textSizeAdapter( owner.dialogList, owner.textSize ) );
		owner.attachmentsAllBox = ( CheckBox )owner.dialog.findViewById( R.id.email_sel_all );
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken as pixels.
		owner.attachmentsAllBox.setTextSize( 0, owner.textSize );
		owner.attachmentsAllBox.setOnCheckedChangeListener( new AttachmentsSelectAllListener( this ) );

		// A direct click listener keeps the dialog open when Clear is pressed.
		owner.dialog.getButton( AlertDialog.BUTTON_NEUTRAL ).setOnClickListener(
				new AttachmentsDeselectAllListener( this ) );
	}

}
