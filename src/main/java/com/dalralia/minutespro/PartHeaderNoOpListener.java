/*
 * Click handler for MtgEdit that keeps its owner and does nothing when clicked.
 */
package com.dalralia.minutespro;

import android.view.View;

final class PartHeaderNoOpListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  PartHeaderNoOpListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * The click is consumed with no effect.
   */
  public final void onClick(View view) {}
}
