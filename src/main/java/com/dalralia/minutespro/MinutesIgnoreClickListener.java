/*
 * Button handler that does nothing on click, leaving only the AlertDialog's default close after
 * the button press.
 */
package com.dalralia.minutespro;

final class MinutesIgnoreClickListener implements android.content.DialogInterface.OnClickListener {
    MinutesIgnoreClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
    }

    final MeetingMinutesActivity host_;
}
