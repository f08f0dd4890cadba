/*
 * Click listener that passes any click to the owning MtgDisc screen's handleActionClick, whichever
 * view was clicked.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscActionListener
  implements View.OnClickListener
{
  final MtgDisc owner;
  
  DiscActionListener(MtgDisc paramMtgDisc)
  {
    this.owner = paramMtgDisc;
  }
  
  public final void onClick(View paramView)
  {
    this.owner.handleActionClick();
  }
}
