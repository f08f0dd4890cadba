/*
 * Runs multi-select on the MtgEdit agenda list through shared state on the owner. Creating the
 * action mode inflates its menu and starts a fresh selectedIds list. Each check change adds or
 * removes that row's id, and the delete action removes every collected id, reloads the agenda and
 * finishes the mode. Ending the mode clears selectedIds again and posts
 * AgndChoiceModeResetRunnable to put the list back into single choice.
 */
package com.dalralia.minutespro;

import android.database.SQLException;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.ArrayList;

final class AgndMultiChoiceListener
  implements AbsListView.MultiChoiceModeListener
{
  final MtgEdit owner;
  
  AgndMultiChoiceListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.menu_agnd_multi_delete: 
      for (int i = 0; i < this.owner.selectedIds.size(); i++) {
        try
        {
          this.owner.agendaDb.deleteAgendaItem(this.owner.selectedIds.get(i).longValue());
        }
        catch (SQLException e)
        {
          // A failed delete shows this toast and the loop goes on, so the other selected items are
          // still tried; the agenda is reloaded once after all attempts.
          Toast.makeText(this.owner.context, "Cannot delete agenda item if it is linked to a discussion or action item", Toast.LENGTH_LONG).show();
        }
      }
      this.owner.loadAgenda();
      mode.finish();
      return true;
    default: 
      return false;
    }
  }
  
  public final boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    mode.getMenuInflater().inflate(R.menu.mtg_agnd_multi, menu);
    this.owner.selectedIds = new ArrayList();
    return true;
  }
  
  public final void onDestroyActionMode(ActionMode mode)
  {
    this.owner.selectedIds = new ArrayList();
    // Posted to the list rather than run here, so the choice-mode change happens later on the
    // list's thread instead of inside this callback.
    this.owner.agendaList.post(new AgndChoiceModeResetRunnable(this));
    Toast.makeText(this.owner.context, this.owner.context.getString(R.string.multi_off), Toast.LENGTH_LONG).show();
  }
  
  public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    int checkedCount = this.owner.agendaList.getCheckedItemCount();
    // The title uses the list's own checked count, not the size of selectedIds.
    mode.setTitle(checkedCount + " Selected");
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
