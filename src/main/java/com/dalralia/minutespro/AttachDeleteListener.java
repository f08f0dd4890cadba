/*
 * Deletes the checked attachments of a meeting. The unchecked paths are joined into a new list,
 * which is stored on the owner and written to the meeting's database row, and the list is then
 * refreshed.
 */
package com.dalralia.minutespro;

import android.util.SparseBooleanArray;
import android.view.View;

final class AttachDeleteListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  AttachDeleteListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * Removes the checked attachments by rebuilding the list from the unchecked paths. Example: a,
   * b, c with b checked gives "a~c~"; if all are checked, the result is "".
   */
  public final void onClick(View view)
  {
    SparseBooleanArray checked = this.owner.attachmentList.getCheckedItemPositions();
    String remaining = "";
    // keep only the entries that are not checked, joined with "~"
    for (int i = 0; i < this.owner.attachmentFiles.size(); i++) {
      if (!checked.get(i)) {
        remaining = new StringBuilder(String.valueOf(remaining)).append((String)this.owner.attachmentFiles.get(i)).append("~").toString();
      }
    }
    this.owner.attachments = remaining;
    // The field and the database row are both updated before refreshAttachments is called.
    this.owner.meetingDb.updateAttachments(this.owner.meetingItrnId.longValue(), this.owner.attachments);
    this.owner.refreshAttachments();
  }
}
