/*
 * Dialog button handler that cancels whichever dialog interface reports the click, whatever button
 * index is passed in.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final ContactColumnWidthDialog dialog;

    CancelClickListener(ContactColumnWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
