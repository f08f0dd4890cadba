/*
 * Mirrors each check or uncheck in the discussion dialog into discussionSelected at the same row
 * index.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DiscussionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CopyWizard wizard;

    DiscussionChoiceListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            wizard.discussionSelected[which] = true;
        } else {
            // Unchecking one row also clears the select-all box. DiscussionSelectAllListener
            // ignores that false event.
            wizard.discussionSelected[which] = false;
            wizard.discussionAllBox.setChecked(false);
        }
    }
}
