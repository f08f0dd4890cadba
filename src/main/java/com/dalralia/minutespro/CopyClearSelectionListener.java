/*
 * Handles the neutral button by unticking all three checkboxes and clearing every row. Unticking
 * copyAllBox also makes CopyAllItemsListener hide copyStatusBox.
 */
package com.dalralia.minutespro;

import android.view.View;

final class CopyClearSelectionListener implements View.OnClickListener {

	final CopyDialogShowListener owner;

	CopyClearSelectionListener( CopyDialogShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( View v ) {
		owner.owner.dataAllBox.setChecked( false );
		owner.owner.copyAllBox.setChecked( false );
		owner.owner.copyStatusBox.setChecked( false );
		for ( int i = 0; i < owner.owner.dialogList.getCount(); i++ ) {
			owner.owner.dataSelected[ i ] = false;
			owner.owner.dialogList.setItemChecked( i, false );
		}
	}
}
