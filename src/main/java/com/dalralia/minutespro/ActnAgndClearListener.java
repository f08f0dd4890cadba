/*
 * Empties both the link label and the search text on MtgActn, so neither view still shows the
 * agenda item chosen before.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Removes the chosen agenda link. The pending id goes back to 0L, as the search button also does.
 */
final class ActnAgndClearListener implements View.OnClickListener {
    ActnAgndClearListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        actn_.agndLinkText.setText("");
        actn_.pendingAgndId = 0L;
        actn_.agndLinkEdit.setText("");
    }

    final MtgActn actn_;
}
