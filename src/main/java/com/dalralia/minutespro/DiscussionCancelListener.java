/*
 * Cancels the discussion selection dialog without calling showNextStep, so the copy stops at this
 * step.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DiscussionCancelListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    DiscussionCancelListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
