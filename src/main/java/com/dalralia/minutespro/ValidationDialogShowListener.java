/*
 * When the code dialog shows, replaces the handlers of its positive (-1), neutral (-3) and
 * negative (-2) buttons with View listeners for confirm, receipt-help email and support request.
 * Set this way, none of the three clicks closes the dialog by default. This must happen in onShow
 * because the buttons exist only then. Each new listener is given this object and reaches the
 * activity through host_.
 */
package com.dalralia.minutespro;

import android.widget.Button;

final class ValidationDialogShowListener implements android.content.DialogInterface.OnShowListener {
    ValidationDialogShowListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onShow(final android.content.DialogInterface i) {
        Button b = (Button)host_.codeDialog.getButton(-1);
        CodeDialogConfirmClickListener positiveListener = new CodeDialogConfirmClickListener(this);
        b.setOnClickListener(positiveListener);
        Button b2 = (Button)host_.codeDialog.getButton(-3);
        ReceiptHelpClickListener ReceiptHelpClickListener = new ReceiptHelpClickListener(this);
        b2.setOnClickListener(ReceiptHelpClickListener);
        Button b3 = (Button)host_.codeDialog.getButton(-2);
        ValidationSupportClickListener ValidationSupportClickListener = new ValidationSupportClickListener(this);
        b3.setOnClickListener(ValidationSupportClickListener);
    }

    final MeetingMinutesActivity host_;
}
