/*
 * View click handler whose action is fixed at construction. With true, it runs the host's
 * verifyLicense; with false, it opens the store listing for this app's own package name.
 */
package com.dalralia.minutespro;

import android.view.View;

final class LicenseDialogActionClickListener implements View.OnClickListener {
    LicenseDialogActionClickListener(LicenseDialogShowListener parent, boolean type) {
        parent_ = parent;
        type_ = type;
    }

    @Override
    public final void onClick(final android.view.View v) {
        if (type_) {
            parent_.host_.verifyLicense();
        } else {
            AppUtils.openStoreListing(parent_.host_.appContext, parent_.host_.appContext.getPackageName());
        }
    }

    final LicenseDialogShowListener parent_;
    private final boolean type_;
}
