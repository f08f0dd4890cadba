/*
 * Save that continues into adding a discussion. It runs MtgActn's validation, and on success saves
 * and finishes with an Intent carrying addDisc set to true and the agenda id as mActnAgndID. On
 * failure the form stays open.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Saves the action, then returns to the caller asking it to add a discussion.
 */
final class ActnSaveAddDiscListener implements View.OnClickListener {
    ActnSaveAddDiscListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        // valid is reset on every click, so only validateInput's verdict for this attempt decides
        // whether the save goes ahead.
        actn_.valid = true;
        actn_.validateInput();
        if (actn_.valid) {
            actn_.saveActn();
            Intent intent = new Intent();
            intent.putExtra("addDisc", true);
            // A null agndId is sent as 0, so the caller always receives the mActnAgndID extra.
            if (actn_.agndId == null) {
                intent.putExtra("mActnAgndID", 0L);
            } else {
                intent.putExtra("mActnAgndID", actn_.agndId);
            }
            actn_.setResult(Activity.RESULT_OK, intent);
            actn_.finish();
        }
    }

    final MtgActn actn_;
}
