package com.dalralia.minutespro;

import android.content.DialogInterface;

final class MtgEditConfirmListener
  implements DialogInterface.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditConfirmListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  /**
   * Stops recording first, then finishes the screen with its result.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.stopRecording();
    this.owner.finishWithResult();
  }
}
