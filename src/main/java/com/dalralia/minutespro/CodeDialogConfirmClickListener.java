/*
 * Reaches the host through the ValidationDialogShowListener passed in, and uses that host's
 * codeDialog and showValidationDialog.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Positive button of the code dialog: closes it and opens the dialog where the validation code is
 * typed.
 */
final class CodeDialogConfirmClickListener implements View.OnClickListener {
    CodeDialogConfirmClickListener(ValidationDialogShowListener parent) {
        parent_ = parent;
    }
    @Override
    public final void onClick(final View v) {
        // The code dialog is dismissed before the next one is shown, so the two are not open at
        // once.
        parent_.host_.codeDialog.dismiss();
        parent_.host_.showValidationDialog();
    }
    final ValidationDialogShowListener parent_;
}
