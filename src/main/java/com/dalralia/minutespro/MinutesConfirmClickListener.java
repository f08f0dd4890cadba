package com.dalralia.minutespro;

/**
 * Despite the name, the only effect is opening the FAQ through the host.
 */
final class MinutesConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    MinutesConfirmClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        host_.openFaq();
    }

    final MeetingMinutesActivity host_;
}
