/*
 * Validates MtgAgnd, and only when valid saves and finishes with RESULT_OK. On failure the editor
 * stays open so the input can be corrected.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Saves the agenda item and closes the editor.
 */
final class AgndSaveListener implements View.OnClickListener {
    AgndSaveListener(MtgAgnd agnd) {
        agnd_ = agnd;
    }

    @Override
    public final void onClick(final View v) {
        agnd_.validate();
        if (agnd_.valid) {
            agnd_.save();
            agnd_.setResult(Activity.RESULT_OK);
            agnd_.finish();
        }
    }

    final MtgAgnd agnd_;
}
