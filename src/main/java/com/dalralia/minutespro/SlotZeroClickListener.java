package com.dalralia.minutespro;

import android.view.View;

final class SlotZeroClickListener implements View.OnClickListener {

    final Preferences preferences;

    SlotZeroClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // Passes slot 0; SlotOneClickListener passes 1 for the other image.
        Preferences.showImageSizeInfo(this.preferences, 0);
    }
}
