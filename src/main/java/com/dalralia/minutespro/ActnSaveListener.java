/*
 * Plain save on MtgActn's form: validate, then save and close with RESULT_OK and no data. Unlike
 * ActnSaveAddDiscListener, it sends no extras.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Saves and closes only when input passes validation; otherwise the screen stays open.
 */
final class ActnSaveListener implements View.OnClickListener {
    ActnSaveListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        // valid is reset before each check so an earlier failure does not linger.
        actn_.valid = true;
        actn_.validateInput();
        if (actn_.valid) {
            actn_.saveActn();
            actn_.setResult(Activity.RESULT_OK);
            actn_.finish();
        }
    }

    final MtgActn actn_;
}
