/*
 * Closes MtgDisc without calling saveDisc, yet reports RESULT_OK, the same result DiscSaveListener
 * gives.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Closes the editor without saving.
 */
final class DiscCancelListener implements View.OnClickListener {
    final MtgDisc owner;

    DiscCancelListener(MtgDisc owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }
}
