/*
 * Runs the same confirmed-flag check as DiscSaveListener, but after saving it clears the form and
 * keeps MtgDisc open with no result set.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Saves the discussion and clears the form for the next one.
 */
final class DiscSaveMoreListener implements View.OnClickListener {
    final MtgDisc owner;

    DiscSaveMoreListener(MtgDisc owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.confirmed = true;
        this.owner.validateInput();
        if (this.owner.confirmed) {
            this.owner.saveDisc();
            // The form is cleared only after a save, so text that fails validation stays for
            // correction.
            this.owner.clearForm();
        }
    }
}
