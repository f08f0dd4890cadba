package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

final class CopyDialogShowListener implements DialogInterface.OnShowListener {

	final CopyWizard owner;

	CopyDialogShowListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	/**
	 * Runs on show because the list view and buttons exist only from then.
	 */
	public final void onShow( DialogInterface dialog ) {
		// Set the list view of the dialog:
		owner.dialogList = ( ( AlertDialog )dialog ).getListView();
		// Replaces the dialog's adapter, so row checks are driven through setItemChecked.
		owner.dialogList.setAdapter( AppUtils.textSizeAdapter( owner.dialogList, owner.textSize ) );

		// Set the select all checkbox in the dialog:
		owner.dataAllBox = ( CheckBox )owner.dialog.findViewById( R.id.copy_sel_all );
		owner.dataAllBox.setTextSize( 0, owner.textSize );

		owner.copyAllBox = ( CheckBox )owner.dialog.findViewById( R.id.copy_all_items );
		owner.copyAllBox.setTextSize( 0, owner.textSize );

		// There is a third checkbox in the layout
		//	that applies only to action items,
		//	so make it invisible for other data:
		owner.copyStatusBox =
				( CheckBox )owner.dialog.findViewById( R.id.move_all_actn );
		owner.copyStatusBox.setTextSize( 0, owner.textSize );
		// Hidden at first. CopyAllItemsListener shows it only when copy-all is checked and the
		// action item row is selected.
		owner.copyStatusBox.setVisibility( View.GONE );

		// Set the listener for the select all checkbox:
		owner.dataAllBox.setOnCheckedChangeListener(
				new CopySelectAllListener( this ) );
		// Any change to copy-all re-evaluates whether the action-only box is shown.
		owner.copyAllBox.setOnCheckedChangeListener(
				new CopyAllItemsListener( this ) );

		// Set the listener for the button to clear the selection:
		owner.dialog.getButton( AlertDialog.BUTTON_NEUTRAL ).setOnClickListener(
				new CopyClearSelectionListener( this ) );
	}
}
