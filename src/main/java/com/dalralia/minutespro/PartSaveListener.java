/*
 * Save button of MtgPart. If validate fails, the editor stays open with its toast shown and focus
 * on the name box.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Saves the participant and closes the editor.
 */
final class PartSaveListener implements View.OnClickListener {
    PartSaveListener(MtgPart part) {
        part_ = part;
    }

    @Override
    public final void onClick(final View v) {
        part_.validate();
        if (part_.valid) {
            part_.save();
            part_.setResult(Activity.RESULT_OK);
            part_.finish();
        }
    }

    final MtgPart part_;
}
