/*
 * View click handler on the code dialog's negative button that calls requestValidationSupport,
 * reaching the activity through the show listener that created it.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ValidationSupportClickListener implements View.OnClickListener {
    ValidationSupportClickListener(ValidationDialogShowListener parent) {
        parent_ = parent;
    }

    @Override
    public final void onClick(final android.view.View v) {
        parent_.host_.requestValidationSupport();
    }

    final ValidationDialogShowListener parent_;
}
