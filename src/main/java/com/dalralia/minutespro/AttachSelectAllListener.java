/*
 * Ticks every attachment row in the owner's list when clicked, and stores or saves nothing.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttachSelectAllListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  AttachSelectAllListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * Checks every row; positions follow attachmentPaths, so the list and the paths must line up.
   */
  public final void onClick(View view)
  {
    for (int i = 0; i < this.owner.attachmentPaths.size(); i++) {
      // Rows are only ever checked here, so rows that are already checked stay checked.
      this.owner.attachmentList.setItemChecked(i, true);
    }
  }
}
