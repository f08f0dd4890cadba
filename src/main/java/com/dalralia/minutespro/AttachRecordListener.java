/*
 * Toggles recording from a single button: each click flips the owner's isRecording flag, relabels
 * the button and then starts or stops recording.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttachRecordListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  AttachRecordListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onClick(View view)
  {
    // The flag flips first, so both the button label and the start/stop branch see the new state.
    this.owner.isRecording = !this.owner.isRecording;
    this.owner.recordButton.setText(this.owner.getRecordButtonLabel());
    if (this.owner.isRecording) {
      // Pressing the button twice calls startRecording and then stopRecording.
      this.owner.startRecording();
    } else {
      this.owner.stopRecording();
    }
  }
}
