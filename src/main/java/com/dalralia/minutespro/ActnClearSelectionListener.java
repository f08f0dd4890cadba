/*
 * Handles the neutral button of the action-item dialog. It unticks the select-all box, then clears
 * every row in both actionSelected and the list view.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ActnClearSelectionListener implements View.OnClickListener {

	final ActnDialogShowListener owner;

	ActnClearSelectionListener( ActnDialogShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( View v ) {
		// Unticking the box here calls ActnSelectAllListener with false, and that listener returns
		// without changing any row.
		owner.owner.actionItemsAllBox.setChecked( false );
		for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
			owner.owner.actionSelected[ i ] = false;
			owner.owner.dialogList.setItemChecked( i, false );
		}
	}
}
