/*
 * Button handler that passes each click on to the owning MtgEdit and keeps no state of its own.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttachAddListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  AttachAddListener(MtgEdit owner)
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
