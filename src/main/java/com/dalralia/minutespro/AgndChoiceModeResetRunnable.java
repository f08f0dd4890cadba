/*
 * Puts the agenda list on the MtgEdit screen back into single-choice mode. AgndMultiChoiceListener
 * posts it to that list when its multi-select action mode ends.
 */
package com.dalralia.minutespro;

import android.widget.ListView;

final class AgndChoiceModeResetRunnable
  implements Runnable
{
  final AgndMultiChoiceListener listener;
  
  AgndChoiceModeResetRunnable(AgndMultiChoiceListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    this.listener.owner.agendaList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
  }
}
