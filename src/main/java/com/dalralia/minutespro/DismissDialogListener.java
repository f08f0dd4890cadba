/*
 * Dialog button handler that cancels the dialog delivering the click for any button index, so any
 * cancel listener on that dialog runs too.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final EmailAttachmentDialog dialog;

    DismissDialogListener(EmailAttachmentDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
