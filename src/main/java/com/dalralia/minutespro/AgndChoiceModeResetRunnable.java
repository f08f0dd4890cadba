package com.dalralia.minutespro;

final class AgndChoiceModeResetRunnable
  implements Runnable
{
  final AgndMultiChoiceListener listener;
  
  AgndChoiceModeResetRunnable(AgndMultiChoiceListener paramAgndMultiChoiceListener)
  {
    this.listener = paramAgndMultiChoiceListener;
  }
  
  public final void run()
  {
    // 1 is ListView.CHOICE_MODE_SINGLE, which ends multi-select for the agenda list.
    this.listener.owner.agendaList.setChoiceMode(1);
  }
}
