/*
 * Button handler that cancels the dialog delivering the click, which also triggers any
 * OnCancelListener registered on it.
 */
package com.dalralia.minutespro;

final class MinutesCancelClickListener implements android.content.DialogInterface.OnClickListener {
    MinutesCancelClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        i.cancel();
    }

    final MeetingMinutesActivity host_;
}
