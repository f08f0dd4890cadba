/*
 * Checking the select-all box marks every list row as selected, in both dataSelected and the list
 * view. Unchecking it returns without changing the selection.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class CopySelectAllListener implements CompoundButton.OnCheckedChangeListener {

	final CopyDialogShowListener owner;

	CopySelectAllListener( CopyDialogShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		if ( isChecked ) {
			for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
				owner.owner.dataSelected[ i ] = isChecked;
				owner.owner.dialogList.setItemChecked( i, isChecked );
			}
		}
		else
			return;
	}
}
