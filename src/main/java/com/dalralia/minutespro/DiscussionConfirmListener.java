/*
 * Inserts each checked discussion title into the target meeting, then advances to the next step.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DiscussionConfirmListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    DiscussionConfirmListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        for (int i = 0; i < wizard.discussionTitles.length; i++) {
            if (wizard.discussionSelected[i]) {
                // Parses and maps the stored agenda id text: '12' becomes the target agenda paired
                // with 12, or 0 when agenda 12 was not copied.
                wizard.discussionStore.insertDisc(wizard.targetMeetingId, wizard.discussionTitles[i], wizard.mapToTargetId(Long.valueOf(wizard.discussionIds[i])));
            }
        }
        wizard.stepIndex++;
        wizard.showNextStep();
    }
}
