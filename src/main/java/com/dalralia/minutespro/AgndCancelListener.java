/*
 * Leaves MtgAgnd without calling validate or save, and returns RESULT_OK with no data to the
 * caller.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Closes the editor without saving.
 */
final class AgndCancelListener implements View.OnClickListener {
    AgndCancelListener(MtgAgnd agnd) {
        agnd_ = agnd;
    }

    @Override
    public final void onClick(final View v) {
        agnd_.setResult(Activity.RESULT_OK);
        agnd_.finish();
    }

    final MtgAgnd agnd_;
}
