/*
 * Does nothing on click. DiscussionShowListener gives the shown dialog's Clear button
 * DiscussionDeselectAllListener instead.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DiscussionClearListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    DiscussionClearListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

    }
}
