/*
 * Implements OnClickListener, not OnDismissListener, and its onClick is empty, so the dialog's own
 * default handling is all that happens.
 */
package com.dalralia.minutespro;

final class MinutesNoopDismissListener implements android.content.DialogInterface.OnClickListener {
    MinutesNoopDismissListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
    }

    final MeetingMinutesActivity host_;
}
