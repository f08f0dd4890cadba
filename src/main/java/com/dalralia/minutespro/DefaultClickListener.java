/*
 * Dialog button handler whose click callback performs no action, so pressing its button changes
 * nothing through this class.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DefaultClickListener implements DialogInterface.OnClickListener {
    final ContactColumnWidthDialog dialog;

    DefaultClickListener(ContactColumnWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
