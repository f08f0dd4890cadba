/*
 * Dialog button handler that cancels whichever dialog delivered the click, which also runs any
 * OnCancelListener set on that dialog.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class CancelOnClickListener implements android.content.DialogInterface.OnClickListener {
    CancelOnClickListener(ActnColumnWidthDialog object) {
        host_ = object;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

    final ActnColumnWidthDialog host_;
}
