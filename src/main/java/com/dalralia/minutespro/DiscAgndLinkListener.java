/*
 * Runs when an item of a list dialog opened by DiscMultiChoiceListener is tapped, and reads its
 * state from owner.owner: importedCells for the agenda ids, selectedIds for the rows and
 * discussionDb for storage.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.view.ActionMode;

/**
 * Links the selected discussion rows to the agenda item chosen in the dialog, then reloads the
 * discussion list and ends the action mode.
 */
final class DiscAgndLinkListener implements DialogInterface.OnClickListener {
	/**
	 * Finished last, after every selected row is linked and the list is reloaded.
	 */
	private final ActionMode actionMode;

	DiscAgndLinkListener(DiscMultiChoiceListener owner, ActionMode actionMode) {
		this.owner = owner;
		this.actionMode = actionMode;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	    // Row `which` of importedCells matches the tapped dialog item, and column 1 of that row
	    // holds the agenda id.
	    long agndId = Long.valueOf(owner.owner.importedCells[which][1]);
	    // Every selected id gets the same agenda id. An empty selection writes nothing, but the
	    // dialog still closes, the list reloads and the mode ends.
	    for (int i = 0; i < owner.owner.selectedIds.size(); i++) {
	    	owner.owner.discussionDb.setAgnd(owner.owner.selectedIds.get(i), agndId);
	    }
	    dialog.dismiss();
	    owner.owner.loadDiscussion();
	    actionMode.finish();
	}

	final DiscMultiChoiceListener owner;
	
}
