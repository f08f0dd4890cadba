package com.dalralia.minutespro;

import android.view.View;

final class NoOpClickListener2
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  NoOpClickListener2(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * The click is consumed with no effect.
   */
  public final void onClick(View view) {}
}
