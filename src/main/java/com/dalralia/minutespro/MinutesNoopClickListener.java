/*
 * Button handler with an empty body; pressing it leaves only the AlertDialog's default close
 * behaviour.
 */
package com.dalralia.minutespro;

final class MinutesNoopClickListener implements android.content.DialogInterface.OnClickListener {
    MinutesNoopClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
    }

    final MeetingMinutesActivity host_;
}
