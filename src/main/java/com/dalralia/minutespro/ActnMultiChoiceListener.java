/*
 * Drives multi-select on MtgEdit's action item list. onCreateActionMode shows the menu and starts
 * an empty selectedIds, onItemCheckedStateChanged keeps that list in step with the checks, and
 * onActionItemClicked acts on it. Delete removes each selected row and then reloads the list.
 * Linking hands the choice to MultiActnLinkDialogListener through an agenda picker. When the mode
 * closes, selectedIds is emptied again and ClearChoiceModeRunnable is posted.
 */
package com.dalralia.minutespro;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.ArrayList;

final class ActnMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	ActnMultiChoiceListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Returning true marks the menu item as handled. Any other id falls through to false,
		// leaving the click to other handlers.
		switch (item.getItemId()) {
			case R.id.menu_actn_multi_link_agnd: {
				// importedCells is reloaded before the dialog opens, because the dialog listener
				// reads it by the tapped index.
				edit.importedCells = AppUtils.getAgndRows(edit.agendaDb, edit.meetingItrnId);
		    	MultiActnLinkDialogListener multiActnListener = new MultiActnLinkDialogListener(ActnMultiChoiceListener.this, mode);
		    	AppUtils.showAgendaPicker(edit.context, multiActnListener, edit.importedCells, 0L, edit.textSize);
		    	return true;
			}
			case R.id.menu_actn_multi_delete: {
	            // Each id is deleted by its own call, and the list reloads once after the loop.
	            // mode.finish then leads to onDestroyActionMode, which empties selectedIds.
	            for (int i = 0; i < edit.selectedIds.size(); i++) {
	                edit.actionItemDb.deleteActionItem(edit.selectedIds.get(i));
	            }
	            edit.loadActionItems();
	            mode.finish();
	            return true;
	        }
			default: break;
		}
		return false;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater menuInflater = mode.getMenuInflater();
		menuInflater.inflate(R.menu.mtg_actn_multi, menu);
		// Each action mode starts with a fresh list, so ids checked in an earlier session are not
		// acted on.
		edit.selectedIds = new ArrayList<Long>();
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		edit.selectedIds = new ArrayList<Long>();
		// Posting this means single-choice mode is restored only after action mode teardown has
		// returned.
		edit.actionItemList.post(new ClearChoiceModeRunnable(this));
		Toast.makeText(edit.context, edit.context.getString(R.string.multi_off), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// By the time this callback runs, the count already includes this change; for example, the
		// third check shows "3 Selected".
		int checkedCount = (int) edit.actionItemList.getCheckedItemCount();
		mode.setTitle(checkedCount + " Selected");
		// id is a long, so remove boxes it and removes by value, not by index.
		if (checked)
			edit.selectedIds.add(id);
		else 	
			edit.selectedIds.remove(id);
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}

	final MtgEdit edit;
	
}
