/*
 * Mirrors each check or uncheck in the agenda dialog into agendaSelected at the same row index.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AgendaChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CopyWizard wizard;

    AgendaChoiceListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            wizard.agendaSelected[which] = true;
        } else {
            // Unchecking one row also clears the select-all box. AgendaSelectAllListener ignores
            // the resulting false event, so the other rows keep their state.
            wizard.agendaSelected[which] = false;
            wizard.agendaAllBox.setChecked(false);
        }
    }
}
