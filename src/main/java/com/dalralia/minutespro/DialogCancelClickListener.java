/*
 * Button handler that cancels the dialog passed to onClick rather than one stored on the activity,
 * so one instance can serve any dialog.
 */
package com.dalralia.minutespro;

final class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener {
    DialogCancelClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        i.cancel();
    }

    final MeetingMinutesActivity host_;
}
