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
   * Passes the click straight to the owning MtgEdit's handleActionClick.
   */
  public final void onClick(View paramView)
  {
    this.owner.handleActionClick();
  }
}
