/*
 * Dialog button listener that cancels the dialog it is attached to; onClick never reads the stored
 * MtgEdit owner.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnClickListener
{
  final MtgEdit owner;
  
  DialogCancelListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
