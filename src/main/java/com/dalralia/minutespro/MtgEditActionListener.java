package com.dalralia.minutespro;

import android.view.View;

final class MtgEditActionListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditActionListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  /**
   * Switches the owning MtgEdit to edit mode.
   */
  public final void onClick(View paramView)
  {
    this.owner.setEditMode(true);
  }
}
