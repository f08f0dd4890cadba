/*
 * Dialog button handler that ignores which dialog and button fired and simply delegates to the
 * activity's settings.confirm().
 */
package com.dalralia.minutespro;

final class ConfirmDelegateClickListener implements android.content.DialogInterface.OnClickListener {
    ConfirmDelegateClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        host_.settings.confirm();
    }

    final MeetingMinutesActivity host_;
}
