/*
 * Handles the select-all box of the wizard's attachment list by ticking every row and setting each
 * row's selection flag.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AttachmentsSelectAllListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Reaches the CopyWizard through owner.owner; its dialogList must already have been set by the
	 * show listener.
	 */
	final AttachmentsShowListener owner;

	AttachmentsSelectAllListener( AttachmentsShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		// Only checking selects all; an uncheck leaves row selections unchanged.
		if ( isChecked ) {
			// attachmentSelected needs at least one entry per list row.
			for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
				owner.owner.attachmentSelected[ i ] = isChecked;
				// setItemChecked changes only the list, so the array is set alongside it.
				owner.owner.dialogList.setItemChecked( i, isChecked );
			}
		}
		else
			return;
	}
}
