/*
 * Puts the left image back to its default, both in the settings and in the preview view.
 */
package com.dalralia.minutespro;

import android.view.View;

final class LeftImageResetListener implements View.OnClickListener {

    final Preferences preferences;

    LeftImageResetListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // Stores "default", then loads the preview from that same key, so the view matches the
        // setting.
        this.preferences.settings.setLeftImage("default");
        this.preferences.leftImageView.setImageBitmap(this.preferences.loadImage("default"));
    }
}
