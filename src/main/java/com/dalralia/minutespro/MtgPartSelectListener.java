package com.dalralia.minutespro;

import android.util.SparseBooleanArray;
import android.view.View;

final class MtgPartSelectListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgPartSelectListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  /**
   * Removes the checked attachments by rebuilding the list from the unchecked paths. Example: a,
   * b, c with b checked gives "a~c~"; if all are checked, the result is "".
   */
  public final void onClick(View paramView)
  {
    SparseBooleanArray localSparseBooleanArray = this.owner.attachmentList.getCheckedItemPositions();
    String str = "";
    // keep only the entries that are not checked, joined with "~"
    for (int i = 0; i < this.owner.attachmentFiles.size(); i++) {
      if (!localSparseBooleanArray.get(i)) {
        str = new StringBuilder(String.valueOf(str)).append((String)this.owner.attachmentFiles.get(i)).append("~").toString();
      }
    }
    this.owner.attachments = str;
    this.owner.meetingDb.updateAttachments(this.owner.meetingItrnId.longValue(), this.owner.attachments);
    this.owner.refreshAttachments();
  }
}
