/*
 * Click handler that blanks the recipient, subject and body fields of the email screen.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ClearEmailFormListener implements View.OnClickListener {
    final EmailActivity activity;

    ClearEmailFormListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.emailIdsEdit.setText("");
        activity.subjectEdit.setText("");
        activity.bodyEdit.setText("");
        // Puts the caret back at the start of the now-empty recipient field.
        activity.emailIdsEdit.setSelection(0);
    }
}
