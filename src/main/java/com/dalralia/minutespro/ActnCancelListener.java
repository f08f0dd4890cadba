/*
 * Leaves MtgActn's form at once: nothing typed is written to the database, and the caller receives
 * no data Intent.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Closes without validating or saving, yet still reports RESULT_OK.
 */
final class ActnCancelListener implements View.OnClickListener {
    ActnCancelListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        actn_.setResult(Activity.RESULT_OK);
        actn_.finish();
    }

    final MtgActn actn_;
}
