/*
 * Runs multi-select on the MtgEdit participant list, sharing the owner's selectedIds. Creating the
 * action mode inflates its menu and starts a fresh list, and each check change adds or removes a
 * row id. The delete action works through that list. Ending the mode clears selectedIds and posts
 * PartChoiceModeResetRunnable so the list returns to single choice.
 */
package com.dalralia.minutespro;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.ArrayList;

final class MtgPartMultiChoiceListener
  implements AbsListView.MultiChoiceModeListener
{
  final MtgEdit owner;
  
  MtgPartMultiChoiceListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * Delete removes every id collected in selectedIds, reloads the list and closes the mode.
   */
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.menu_part_multi_delete: 
      for (int i = 0; i < this.owner.selectedIds.size(); i++) {
        this.owner.participantDb.deleteParticipant(this.owner.selectedIds.get(i).longValue());
      }
      this.owner.loadParticipants();
      mode.finish();
      return true;
    default: 
      return false;
    }
  }
  
  public final boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    mode.getMenuInflater().inflate(R.menu.mtg_part_multi, menu);
    // A new list each time the mode starts, so ids from an earlier selection never carry over.
    this.owner.selectedIds = new ArrayList();
    return true;
  }
  
  public final void onDestroyActionMode(ActionMode mode)
  {
    this.owner.selectedIds = new ArrayList();
    // Posted, so the choice-mode change runs later on the list's thread rather than inside this
    // callback.
    this.owner.participantList.post(new PartChoiceModeResetRunnable(this));
    Toast.makeText(this.owner.context, this.owner.context.getString(R.string.multi_off), Toast.LENGTH_LONG).show();
  }
  
  public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    int checkedCount = this.owner.participantList.getCheckedItemCount();
    // The title uses the list's own checked count, not selectedIds.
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
