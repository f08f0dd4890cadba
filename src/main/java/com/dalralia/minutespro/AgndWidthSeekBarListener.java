/*
 * Slider change handler that reaches ActnColumnWidthDialog through holder.host_. Every progress
 * change rewrites columnLabel1 and calls updateTotals. Because fromUser is not checked, the sum
 * also follows changes made from code.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

final class AgndWidthSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final AdjustColumnsDialogShowListener holder;
  
  AgndWidthSeekBarListener(AdjustColumnsDialogShowListener holder)
  {
    this.holder = holder;
  }
  
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // The label always shows colWidthSlider1's value, whichever bar fired. The total refreshes
    // on each change.
    this.holder.host_.columnLabel1.setText(String.valueOf(this.holder.host_.colWidthSlider1.getProgress()));
    ActnColumnWidthDialog.updateTotals(this.holder.host_);
  }
  
  /**
   * Start and stop of tracking need no handling.
   */
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
