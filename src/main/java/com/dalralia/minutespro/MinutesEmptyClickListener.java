/*
 * Button handler with an empty onClick; on an AlertDialog button the click still closes the dialog
 * through the dialog's default handling.
 */
package com.dalralia.minutespro;

final class MinutesEmptyClickListener implements android.content.DialogInterface.OnClickListener {
    MinutesEmptyClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
    }

    final MeetingMinutesActivity host_;
}
