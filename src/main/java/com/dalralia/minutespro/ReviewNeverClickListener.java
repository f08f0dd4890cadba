/*
 * Dialog button handler on MeetingMinutesActivity that calls cleanup on the activity's settings
 * and does nothing else.
 */
package com.dalralia.minutespro;

/**
 * Forwards the click to settings.cleanup; which button was pressed is ignored.
 */
final class ReviewNeverClickListener implements android.content.DialogInterface.OnClickListener {
    ReviewNeverClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        host_.settings.cleanup();
    }

    final MeetingMinutesActivity host_;
}
