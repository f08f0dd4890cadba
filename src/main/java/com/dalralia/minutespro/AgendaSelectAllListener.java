/*
 * Checks every agenda row, both in the list and in agendaSelected, when the select-all box becomes
 * checked. Unchecking the box changes nothing here; rows are cleared by the Clear button.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AgendaSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final AgendaShowListener showListener;

    AgendaSelectAllListener(AgendaShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Relies on the list having no more rows than agendaSelected has flags.
            for (int c = 0; c < showListener.wizard.dialogList.getCount(); c++) {
                showListener.wizard.agendaSelected[c] = isChecked;
                showListener.wizard.dialogList.setItemChecked(c, isChecked);
            }
        }
    }
}
