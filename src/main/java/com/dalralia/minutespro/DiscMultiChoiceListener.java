/*
 * Runs multi-select on the MtgEdit discussion list, sharing the owner's selectedIds. Creating the
 * action mode inflates its menu and starts a fresh list. Check changes add or remove row ids, and
 * delete removes every collected discussion, reloads the list and finishes the mode. Linking to an
 * agenda opens a picker and hands the still-open mode to DiscAgndLinkListener. Ending the mode
 * clears selectedIds and posts DiscChoiceModeResetRunnable to restore single choice.
 */
package com.dalralia.minutespro;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.ArrayList;

final class DiscMultiChoiceListener
  implements AbsListView.MultiChoiceModeListener
{
  final MtgEdit owner;
  
  DiscMultiChoiceListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    switch (item.getItemId())
    {
    // Agenda options for this meeting are loaded into importedCells and shown with 0, meaning
    // none, preselected. The action mode stays open and is handed to DiscAgndLinkListener.
    case R.id.menu_disc_multi_link_agnd: 
      {
        this.owner.importedCells = AppUtils.getAgndRows(this.owner.agendaDb, this.owner.meetingItrnId.longValue());
        DiscAgndLinkListener linkListener = new DiscAgndLinkListener(this, mode);
        AppUtils.showAgendaPicker(this.owner.context, linkListener, this.owner.importedCells, Long.valueOf(0L), this.owner.textSize);
        return true;
      }
    case R.id.menu_disc_multi_delete: 
      for (int i = 0; i < this.owner.selectedIds.size(); i++) {
        // Each selected id is deleted in turn; no exception is caught here.
        this.owner.discussionDb.deleteDisc(((Long)this.owner.selectedIds.get(i)).longValue());
      }
      // The list reloads once after all deletes, and finishing the mode then leads to
      // onDestroyActionMode, which clears selectedIds.
      this.owner.loadDiscussion();
      mode.finish();
      return true;
    default: 
      return false;
    }
  }
  
  public final boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    mode.getMenuInflater().inflate(R.menu.mtg_disc_multi, menu);
    this.owner.selectedIds = new ArrayList();
    return true;
  }
  
  public final void onDestroyActionMode(ActionMode mode)
  {
    this.owner.selectedIds = new ArrayList();
    // Posted, so the switch back to single choice runs later on the list's thread rather than
    // inside this callback.
    this.owner.discussionList.post(new DiscChoiceModeResetRunnable(this));
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(this.owner.context, this.owner.context.getString(R.string.multi_off), 1).show();
  }
  
  public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    int checkedCount = this.owner.discussionList.getCheckedItemCount();
    // The title counts the list's checked items, not the entries in selectedIds.
    mode.setTitle(new StringBuilder(String.valueOf(checkedCount)).append(" Selected").toString());
    if (checked)
    {
      this.owner.selectedIds.add(Long.valueOf(id));
      return;
    }
    // Removes by value, so the boxed id matches an equal Long added earlier.
    this.owner.selectedIds.remove(Long.valueOf(id));
  }
  
  public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    // Returning false tells the framework the menu was not changed.
    return false;
  }
}
