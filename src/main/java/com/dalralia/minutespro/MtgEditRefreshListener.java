package com.dalralia.minutespro;

import android.view.View;

final class MtgEditRefreshListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditRefreshListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * The click only triggers addAttachment on the owning MtgEdit.
   */
  public final void onClick(View view)
  {
    this.owner.addAttachment();
  }
}
