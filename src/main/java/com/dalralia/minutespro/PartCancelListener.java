/*
 * Cancel button of MtgPart. Rows saved earlier through PartSaveMoreListener stay stored, and the
 * caller receives RESULT_OK.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Closes the editor without saving.
 */
final class PartCancelListener implements View.OnClickListener {
    PartCancelListener(MtgPart part) {
        part_ = part;
    }

    @Override
    public final void onClick(final View v) {
        part_.setResult(Activity.RESULT_OK);
        part_.finish();
    }

    final MtgPart part_;
}
