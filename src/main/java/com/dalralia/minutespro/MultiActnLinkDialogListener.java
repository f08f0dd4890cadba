/*
 * Links every selected action item to the agenda item picked in a dialog, then reloads the list
 * and ends the multi-select action mode.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.view.ActionMode;

final class MultiActnLinkDialogListener implements DialogInterface.OnClickListener {
	final ActnMultiChoiceListener parent;

	MultiActnLinkDialogListener(ActnMultiChoiceListener parent, ActionMode actionMode) {
		this.parent = parent;
		this.actionMode = actionMode;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	    // which indexes a row of importedCells, whose column 1 must hold a numeric agenda id;
	    // otherwise Long.valueOf throws NumberFormatException.
	    long agndId = Long.valueOf(parent.edit.importedCells[which][1]);
	    for (int i = 0; i < parent.edit.selectedIds.size(); i++) {
	    	parent.edit.actionItemDb.linkAgenda(parent.edit.selectedIds.get(i), agndId);
	    }
	    dialog.dismiss();
	    parent.edit.loadActionItems();
	    actionMode.finish();
	}
	
	private final ActionMode actionMode;
	
}
