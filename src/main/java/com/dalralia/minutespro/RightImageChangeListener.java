/*
 * Click handler for the right image on the preferences screen. It shows the image size information
 * for slot 1.
 */
package com.dalralia.minutespro;

import android.view.View;

final class RightImageChangeListener implements View.OnClickListener {

    final Preferences preferences;

    RightImageChangeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // Passes slot 1; LeftImageChangeListener passes 0 for the other image.
        Preferences.showImageSizeInfo(this.preferences, 1);
    }
}
