/*
 * Shows copyStatusBox only when copy-all is checked and the row before actionItemIndex is
 * selected. For example, actionItemIndex 3 checks dataSelected[2], while an index of 0 keeps the
 * box hidden and avoids index -1.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.CompoundButton;

final class CopyAllItemsListener implements CompoundButton.OnCheckedChangeListener {

	final CopyDialogShowListener owner;

	CopyAllItemsListener( CopyDialogShowListener theOwner ) {
		this.owner = theOwner;
	}

	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
		owner.owner.copyStatusBox.setVisibility( View.GONE );
		if ( isChecked && owner.owner.actionItemIndex != 0
				&& owner.owner.dataSelected[ owner.owner.actionItemIndex - 1 ] )
			owner.owner.copyStatusBox.setVisibility( View.VISIBLE );
	}
}
