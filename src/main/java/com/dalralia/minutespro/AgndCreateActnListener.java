/*
 * Runs MtgAgnd's validate, and only when valid holds does it save and hand off to returnAddAction.
 * An invalid form stays open as it is.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Saves the agenda item and asks the caller to add an action item for it.
 */
final class AgndCreateActnListener implements View.OnClickListener {
    AgndCreateActnListener(MtgAgnd agnd) {
        agnd_ = agnd;
    }

    @Override
    public final void onClick(final View v) {
        agnd_.validate();
        if (agnd_.valid) {
            agnd_.save();
            agnd_.returnAddAction();
        }
    }

    final MtgAgnd agnd_;
}
