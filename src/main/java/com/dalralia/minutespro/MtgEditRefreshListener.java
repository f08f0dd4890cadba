package com.dalralia.minutespro;

import android.view.View;

final class MtgEditRefreshListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditRefreshListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  /**
   * The click only triggers addAttachment on the owning MtgEdit.
   */
  public final void onClick(View paramView)
  {
    this.owner.addAttachment();
  }
}
