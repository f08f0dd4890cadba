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
  
  DiscMultiChoiceListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  public final boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    // Agenda options for this meeting are loaded into importedCells and shown with 0, meaning
    // none, preselected. The action mode stays open and is handed to ActnAgndLinkListener.
    case R.id.menu_disc_multi_link_agnd: 
      {
        this.owner.importedCells = AppUtils.getAgndRows(this.owner.agendaDb, this.owner.meetingItrnId.longValue());
        ActnAgndLinkListener localActnAgndLinkListener = new ActnAgndLinkListener(this, paramActionMode);
        AppUtils.showAgendaPicker(this.owner.context, localActnAgndLinkListener, this.owner.importedCells, Long.valueOf(0L), this.owner.textSize);
        return true;
      }
    // Each selected discussion is deleted, then the list is reloaded and the mode closed.
    case R.id.menu_disc_multi_delete: 
      for (int i = 0; i < this.owner.importedRows.size(); i++) {
        this.owner.discussionDb.deleteDisc(((Long)this.owner.importedRows.get(i)).longValue());
      }
      this.owner.loadDiscussion();
      paramActionMode.finish();
      return true;
    default: 
      return false;
    }
  }
  
  public final boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    paramActionMode.getMenuInflater().inflate(R.menu.mtg_disc_multi, paramMenu);
    // The selection starts empty whenever the mode opens.
    this.owner.importedRows = new ArrayList();
    return true;
  }
  
  public final void onDestroyActionMode(ActionMode paramActionMode)
  {
    this.owner.importedRows = new ArrayList();
    // Single choice mode is restored in a posted task, after the action mode callback returns.
    this.owner.discussionList.post(new DiscChoiceModeResetRunnable(this));
    Toast.makeText(this.owner.context, this.owner.context.getString(R.string.multi_off), 1).show();
  }
  
  public final void onItemCheckedStateChanged(ActionMode paramActionMode, int paramInt, long paramLong, boolean paramBoolean)
  {
    int i = this.owner.discussionList.getCheckedItemCount();
    // The title uses the list's checked count.
    paramActionMode.setTitle(new StringBuilder(String.valueOf(i)).append(" Selected").toString());
    if (paramBoolean)
    {
      this.owner.importedRows.add(Long.valueOf(paramLong));
      return;
    }
    // A Long is passed, so this removes by value, not by index.
    this.owner.importedRows.remove(Long.valueOf(paramLong));
  }
  
  public final boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu)
  {
    // Returning false means the menu is left unchanged.
    return false;
  }
}
