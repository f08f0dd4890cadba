/*
 * Keeps its EmailAttachmentDialog and ignores both the dialog and the button index it receives, so
 * checkedItems and selectedEmails stay as they were.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Button handler that does nothing. The dialog still closes, as AlertDialog buttons do by default.
 */
final class RecipientClearNoOpListener implements DialogInterface.OnClickListener {
    final EmailAttachmentDialog dialog;

    RecipientClearNoOpListener(EmailAttachmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
		// There's nothing specific to do here
    }
}
