/*
 * Clears the agenda link on MtgDisc: it empties the label, sets pickedAgndId to 0, meaning no
 * agenda, and empties the description text. Neither view's visibility changes.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscClearListener
  implements View.OnClickListener
{
  final MtgDisc owner;
  
  DiscClearListener(MtgDisc paramMtgDisc)
  {
    this.owner = paramMtgDisc;
  }
  
  public final void onClick(View paramView)
  {
    this.owner.agndLabel.setText("");
    this.owner.pickedAgndId = Long.valueOf(0L);
    this.owner.descEdit.setText("");
  }
}
