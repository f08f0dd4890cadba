/*
 * Closes the contact editor screen when its view is clicked and reports success to the caller.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class CloseContactListener implements View.OnClickListener {
    /**
     * The screen that is finished, held so the click can set its result.
     */
    final EditContact activity;

    CloseContactListener(EditContact activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the screen with RESULT_OK (-1) and runs no validation.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
