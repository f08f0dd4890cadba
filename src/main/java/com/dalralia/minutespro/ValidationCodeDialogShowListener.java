/*
 * When the validation-code dialog shows, finds its code EditText and stores it on the activity as
 * filterInput, where ValidationCodeSubmitClickListener reads it later, then sets its size and
 * input type.
 */
package com.dalralia.minutespro;

import android.widget.EditText;

final class ValidationCodeDialogShowListener implements android.content.DialogInterface.OnShowListener {
    ValidationCodeDialogShowListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onShow(final android.content.DialogInterface i) {
        MeetingMinutesActivity activity = host_;
        EditText editText = (EditText)host_.validationDialog.findViewById(R.id.validation_code);
        activity.filterInput = editText;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSizeSp is applied as raw pixels.
        host_.filterInput.setTextSize(0, host_.textSizeSp);
        // text input without suggestions
        host_.filterInput.setInputType(524289);
    }

    final MeetingMinutesActivity host_;
}
