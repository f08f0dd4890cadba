/*
 * View click handler on the validation dialog's neutral button. It shows a long toast asking for
 * the purchase receipt, then starts an email titled "License Validation Error" with an empty body.
 * As a View listener, it leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.Toast;

final class ReceiptHelpClickListener implements View.OnClickListener {
    ReceiptHelpClickListener(ValidationDialogShowListener parent) {
        parent_ = parent;
    }

    @Override
    public final void onClick(final android.view.View v) {
        android.widget.Toast.makeText(parent_.host_.appContext, "To get a swift response, please attach the purchase receipt along with this email..", Toast.LENGTH_LONG).show();
        AppUtils.sendEmail(parent_.host_.appContext, "License Validation Error", "");
    }

    final ValidationDialogShowListener parent_;
}
