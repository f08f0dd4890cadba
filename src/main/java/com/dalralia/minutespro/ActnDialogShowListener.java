/*
 * Finishes setting up the action-item copy dialog once it is shown, when its list view and
 * checkboxes can be found. It applies the wizard's text size to the list and to both checkboxes,
 * then wires the select-all box and the neutral button to their listeners.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;

final class ActnDialogShowListener implements DialogInterface.OnShowListener {

	final CopyWizard owner;

	ActnDialogShowListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onShow( DialogInterface dialog ) {

		owner.dialogList = ( ( AlertDialog )dialog ).getListView();

		owner.dialogList.setAdapter( AppUtils.textSizeAdapter( owner.dialogList, owner.textSize ) );

		owner.actionItemsAllBox = ( CheckBox )owner.dialog.findViewById( R.id.copy_actn_sel_all );
		owner.actionItemsAllBox.setTextSize( TypedValue.COMPLEX_UNIT_PX, owner.textSize );
		// CopyActnConfirmListener reads this box to decide whether to call copyExtras before
		// copying items.
		owner.extraAllBox = ( CheckBox )owner.dialog.findViewById( R.id.move_actn );
		owner.extraAllBox.setTextSize( TypedValue.COMPLEX_UNIT_PX, owner.textSize );
		owner.actionItemsAllBox.setOnCheckedChangeListener( new ActnSelectAllListener( this ) );

		// Setting the button's own click listener stops the neutral button from closing the
		// dialog, so clearing the selection leaves it open.
		owner.dialog.getButton( AlertDialog.BUTTON_NEUTRAL ).setOnClickListener(
				new ActnClearSelectionListener( this ) );
		
	}

}
