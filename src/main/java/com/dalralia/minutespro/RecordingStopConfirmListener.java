/*
 * Dialog button handler for MtgEdit that ignores both the dialog and the button index it receives.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class RecordingStopConfirmListener
  implements DialogInterface.OnClickListener
{
  final MtgEdit owner;
  
  RecordingStopConfirmListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  /**
   * Stops recording first, then finishes the screen with its result.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.stopRecording();
    this.owner.finishWithResult();
  }
}
