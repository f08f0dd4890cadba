package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Never runs, because onShow replaces the Default button's click listener with
 * ColumnResetListener.
 */
final class DefaultClickListener implements DialogInterface.OnClickListener {
    final ColumnWidthDialog3 dialog;

    DefaultClickListener(ColumnWidthDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
