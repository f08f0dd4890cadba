/*
 * A placeholder passed to setPositiveButton when the contact column dialog is built. It holds that
 * ContactColumnWidthDialog, and its onClick is empty.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Never runs, because onShow replaces the Save button's click listener with ColumnConfirmListener.
 */
final class ContactColumnsSaveNoOpListener implements DialogInterface.OnClickListener {
    final ContactColumnWidthDialog dialog;

    ContactColumnsSaveNoOpListener(ContactColumnWidthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
