/*
 * Applies the agenda choices: for each checked row it appends a pair to sourceIds and targetIds,
 * then moves the wizard to the next step.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AgendaConfirmListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    AgendaConfirmListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        for (int i = 0; i < wizard.agendaTitles.length; i++) {
            if (wizard.agendaSelected[i]) {
                wizard.sourceIds.add(wizard.agendaIds[i]);
                // The target id is looked up by the full title. Unchecked rows get no pair, so
                // mapToTargetId later returns 0 for their agenda ids.
                wizard.targetIds.add(wizard.agendaStore.findOrCreateAgenda(wizard.targetMeetingId, wizard.agendaTitles[i]));
            }
        }
        wizard.stepIndex++;
        wizard.showNextStep();
    }
}
