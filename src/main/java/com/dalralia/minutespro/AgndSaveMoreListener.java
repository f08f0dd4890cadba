/*
 * Save-and-next for MtgAgnd. After a valid save, clearAgndId, an empty agndDesc and an empty field
 * get the form ready for another item, with focus back in the field.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Saves the agenda item and clears the form for the next one.
 */
final class AgndSaveMoreListener implements View.OnClickListener {
    AgndSaveMoreListener(MtgAgnd agnd) {
        agnd_ = agnd;
    }

    @Override
    public final void onClick(final View v) {
        agnd_.validate();
        if (agnd_.valid) {
            agnd_.save();
            agnd_.clearAgndId();
            agnd_.agndDesc = "";
            agnd_.agndEdit.setText("");
            agnd_.agndEdit.requestFocus();
        }
    }

    final MtgAgnd agnd_;
}
