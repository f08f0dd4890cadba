/*
 * Click listener that passes any click to the owning MtgEdit's handleActionClick.
 */
package com.dalralia.minutespro;

import android.view.View;

final class MtgEditActionListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditActionListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onClick(View view)
  {
    this.owner.handleActionClick();
  }
}
