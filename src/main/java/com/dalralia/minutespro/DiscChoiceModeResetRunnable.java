/*
 * Posted after discussion multi-select ends, it sets the MtgEdit discussion list back to choice
 * mode 1, which is ListView.CHOICE_MODE_SINGLE.
 */
package com.dalralia.minutespro;

final class DiscChoiceModeResetRunnable
  implements Runnable
{
  final DiscMultiChoiceListener listener;
  
  DiscChoiceModeResetRunnable(DiscMultiChoiceListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    this.listener.owner.discussionList.setChoiceMode(1);
  }
}
