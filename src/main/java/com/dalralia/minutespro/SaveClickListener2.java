package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Never runs, because onShow replaces the Save button's click listener with ColumnConfirmListener.
 */
final class SaveClickListener2 implements DialogInterface.OnClickListener {
    final ColumnWidthDialog3 dialog;

    SaveClickListener2(ColumnWidthDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
