/*
 * Forwards the click to MtgActn.showAgndLinkChooser; this listener holds nothing besides the
 * MtgActn it was built with.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Opens the agenda link chooser.
 */
final class ActnAgndPickListener implements View.OnClickListener {
    ActnAgndPickListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        actn_.showAgndLinkChooser();
    }

    final MtgActn actn_;
}
