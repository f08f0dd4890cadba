/*
 * Resets the right image on the preferences screen. The stored choice becomes "default", and the
 * image view shows that image at once.
 */
package com.dalralia.minutespro;

import android.view.View;

final class RightImageResetListener implements View.OnClickListener {

    final Preferences preferences;

    RightImageResetListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // The same "default" key is saved and then loaded, so the stored choice and rightImageView
        // agree.
        this.preferences.settings.setRightImage("default");
        this.preferences.rightImageView.setImageBitmap(this.preferences.loadImage("default"));
    }
}
