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
  
  MtgPartMultiChoiceListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  /**
   * Delete removes every id collected in importedRows, reloads the list and closes the mode.
   */
  public final boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    case R.id.menu_part_multi_delete: 
      for (int i = 0; i < this.owner.importedRows.size(); i++) {
        this.owner.participantDb2.deleteParticipant(((Long)this.owner.importedRows.get(i)).longValue());
      }
      this.owner.loadParticipants();
      paramActionMode.finish();
      return true;
    default: 
      return false;
    }
  }
  
  public final boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    paramActionMode.getMenuInflater().inflate(R.menu.mtg_part_multi, paramMenu);
    // The selection starts empty whenever the mode opens.
    this.owner.importedRows = new ArrayList();
    return true;
  }
  
  public final void onDestroyActionMode(ActionMode paramActionMode)
  {
    this.owner.importedRows = new ArrayList();
    // Single choice mode is restored in a posted task, so it runs after this callback returns. The
    // list is not changed while the mode is still tearing down.
    this.owner.participantList.post(new PartChoiceModeResetRunnable(this));
    Toast.makeText(this.owner.context, this.owner.context.getString(R.string.multi_off), 1).show();
  }
  
  public final void onItemCheckedStateChanged(ActionMode paramActionMode, int paramInt, long paramLong, boolean paramBoolean)
  {
    int i = this.owner.participantList.getCheckedItemCount();
    // The title uses the list's own checked count, not importedRows.
    paramActionMode.setTitle(new StringBuilder(String.valueOf(i)).append(" Selected").toString());
    if (paramBoolean)
    {
      this.owner.importedRows.add(Long.valueOf(paramLong));
      return;
    }
    // A Long is passed, so this removes by value; an int would remove by index.
    this.owner.importedRows.remove(Long.valueOf(paramLong));
  }
  
  public final boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    // Returning false means the menu is left unchanged.
    return false;
  }
}
