/*
 * Confirm button of the email recipient dialog. It turns checkedItems into the comma-joined
 * selectedEmails string and then hands over to applyEmailSelection.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class RecipientConfirmListener implements DialogInterface.OnClickListener {
    final EmailAttachmentDialog dialog;

    RecipientConfirmListener(EmailAttachmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Rebuilds the recipient list from the checked entries, with a comma after each address,
        // for example "a@x,b@y,". If none are checked the result is "". checkedItems must be at
        // least as long as emailIds.
        dialog.selectedEmails = "";
        int counter = 0;
        while(counter < dialog.emailIds.length) {
            if(dialog.checkedItems[counter]) {
                dialog.selectedEmails = (new StringBuilder(String.valueOf(dialog.selectedEmails))).append(dialog.emailIds[counter]).append(",").toString();
            }
            counter++;
        }
        // Runs only after the string is complete, including when it is empty.
        dialog.applyEmailSelection();
    }
}
