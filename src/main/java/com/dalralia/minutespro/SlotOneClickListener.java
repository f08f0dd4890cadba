package com.dalralia.minutespro;

import android.view.View;

final class SlotOneClickListener implements View.OnClickListener {

    final Preferences preferences;

    SlotOneClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // Passes slot 1; SlotZeroClickListener passes 0 for the other image.
        Preferences.showImageSizeInfo(this.preferences, 1);
    }
}
