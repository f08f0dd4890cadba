/*
 * Dialog button handler that cancels the dialog which delivered the click, whatever button index
 * arrives.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final EmailAttachmentDialog dialog;

    CancelDialogListener(EmailAttachmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // cancel() rather than dismiss() also runs any cancel listener registered on that dialog.
        dialogInterface.cancel();
    }
}
