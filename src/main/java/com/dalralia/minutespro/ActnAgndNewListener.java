/*
 * Puts MtgActn into agenda search mode. The pending id is cleared first, so an earlier choice is
 * not kept while a new search is typed. Focus and the keyboard then move to the search field.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Switches from the link label to the search field.
 */
final class ActnAgndNewListener implements View.OnClickListener {
    ActnAgndNewListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        actn_.pendingAgndId = 0L;
        actn_.agndLinkText.setVisibility(View.GONE);
        actn_.agndLinkEdit.setVisibility(View.VISIBLE);
        actn_.agndLinkEdit.requestFocus();
        AppUtils.showKeyboard(actn_.context);
    }

    final MtgActn actn_;
}
