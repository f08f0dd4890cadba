/*
 * Uses owner.confirmed as the outcome of validateInput: the flag is set true first, and save,
 * result and finish run only if validation left it true.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

/**
 * Saves the discussion and closes the editor.
 */
final class DiscSaveListener implements View.OnClickListener {
    final MtgDisc owner;

    DiscSaveListener(MtgDisc owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // Reset before each check, so a failed earlier attempt does not block this one.
        this.owner.confirmed = true;
        this.owner.validateInput();
        if (this.owner.confirmed) {
            this.owner.saveDisc();
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        }
    }
}
