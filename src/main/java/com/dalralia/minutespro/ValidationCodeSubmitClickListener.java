/*
 * Button handler that passes the text now in the activity's filterInput to submitValidationCode;
 * filterInput is set only when the code dialog shows, so the dialog must have been shown first.
 */
package com.dalralia.minutespro;

final class ValidationCodeSubmitClickListener implements android.content.DialogInterface.OnClickListener {
    ValidationCodeSubmitClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        host_.submitValidationCode(host_.filterInput.getText().toString());
    }

    final MeetingMinutesActivity host_;
}
