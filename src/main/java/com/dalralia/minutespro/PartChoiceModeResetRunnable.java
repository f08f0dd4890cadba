/*
 * Posted after participant multi-select ends, it sets the MtgEdit participant list back to choice
 * mode 1, which is ListView.CHOICE_MODE_SINGLE.
 */
package com.dalralia.minutespro;

final class PartChoiceModeResetRunnable
  implements Runnable
{
  final MtgPartMultiChoiceListener listener;
  
  PartChoiceModeResetRunnable(MtgPartMultiChoiceListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    this.listener.owner.participantList.setChoiceMode(1);
  }
}
