/*
 * Runs validate and then save, as PartSaveListener does. clearForm then resets the row id, so the
 * next entry is inserted instead of updating this one.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Saves the participant and clears the form for the next one.
 */
final class PartSaveMoreListener implements View.OnClickListener {
    PartSaveMoreListener(MtgPart part) {
        part_ = part;
    }

    @Override
    public final void onClick(final View v) {
        part_.validate();
        if (part_.valid) {
            part_.save();
            part_.clearForm();
        }
    }

    final MtgPart part_;
}
