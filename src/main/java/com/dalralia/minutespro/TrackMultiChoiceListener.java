/*
 * Drives the list's multi-select action mode for TrackActn. A new mode inflates the delete menu
 * and starts an empty selectedIds list, and each check change updates the title and that list.
 * Delete removes every selected item and refreshes; ending the mode clears the list and posts the
 * return to single choice.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView.MultiChoiceModeListener;
import android.widget.Toast;

import java.util.ArrayList;

final class TrackMultiChoiceListener implements MultiChoiceModeListener {
	final TrackActn owner;

	TrackMultiChoiceListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch(item.getItemId()) {
			case R.id.track_actn_multi_delete:
				// Items are deleted one at a time by id; refreshList runs once after all
				// deletions.
				for(int i = 0; i < owner.selectedIds.size(); i++) {
					owner.actionItemDb.deleteActionItem(owner.selectedIds.get(i));
				}

				owner.refreshList();
				mode.finish();
				return true;
		}

		// Other menu items return false, so they are not handled here.
		return false;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Inflate the menu for the CAB.
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.track_actn_multi, menu);
		owner.selectedIds = new ArrayList<Long>();
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		// Clear the selection and return the list to single choice mode.
		owner.selectedIds = new ArrayList<Long>();
		((ListActivity) owner.context).getListView().post(new ChoiceModeResetTask(this));
		Toast.makeText(owner.context, owner.context.getString(R.string.multi_off), Toast.LENGTH_LONG).show();
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Nothing to update in the CAB.
		return false;
	}

	@Override
	public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// Show the selection count in the CAB and track the selected ids.
		int selectedCount = ((ListActivity) owner.context).getListView().getCheckedItemCount();
		// The count comes from the list view's checked items, e.g. three checked rows give "3
		// Selected".
		mode.setTitle(String.valueOf(selectedCount) + " Selected");

		// The id is a long, so remove boxes it to Long and removes by value, not by index.
		if(checked) owner.selectedIds.add(id);
		else owner.selectedIds.remove(id);
	}
}
