/*
 * Clears every row of the wizard's attachment list, both the selection flags and the visible
 * ticks, and unticks select-all.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttachmentsDeselectAllListener implements View.OnClickListener {

	final AttachmentsShowListener owner;

	AttachmentsDeselectAllListener( AttachmentsShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( View v ) {
		// The select-all listener ignores an uncheck, so this loop does the clearing.
		owner.owner.attachmentsAllBox.setChecked( false );
		// Loops over the list's row count, so attachmentSelected needs at least that many entries.
		for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
			owner.owner.attachmentSelected[ i ] = false;
			owner.owner.dialogList.setItemChecked( i, false );
		}
	}
}
