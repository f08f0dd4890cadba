/*
 * Checking the select-all box marks every list row as selected, in both actionSelected and the
 * list view. Unchecking it returns without changing the selection.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class ActnSelectAllListener implements CompoundButton.OnCheckedChangeListener {

	final ActnDialogShowListener owner;

	ActnSelectAllListener( ActnDialogShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		if ( isChecked ) {
			for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
				owner.owner.actionSelected[ i ] = isChecked;
				owner.owner.dialogList.setItemChecked( i, isChecked );
			}
		}
		else
			return;
	}
}
