/*
 * Starts a change of the left image by having Preferences show the image size information first.
 */
package com.dalralia.minutespro;

import android.view.View;

final class LeftImageChangeListener implements View.OnClickListener {

    final Preferences preferences;

    LeftImageChangeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // Passes slot 0; RightImageChangeListener passes 1 for the other image.
        Preferences.showImageSizeInfo(this.preferences, 0);
    }
}
