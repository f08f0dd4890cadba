/*
 * Dialog button handler that continues to image selection by passing the slot it was built with to
 * Preferences.selectImage.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ImageSizeContinueListener implements DialogInterface.OnClickListener {

    /**
     * Image slot, fixed at construction and forwarded unchanged to selectImage.
     */
    private final int index;
    final Preferences preferences;

    ImageSizeContinueListener(Preferences preferences, int index) {
        this.preferences = preferences;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Preferences.selectImage(this.preferences, this.index);
    }
}
