/*
 * Dialog button handler that only cancels the dialog it was clicked in. No settings are read or
 * written.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ImportCancelListener implements DialogInterface.OnClickListener {

    final Preferences preferences;

    ImportCancelListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
