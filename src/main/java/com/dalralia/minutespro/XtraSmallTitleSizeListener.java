package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class XtraSmallTitleSizeListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    XtraSmallTitleSizeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked title size writes; unlike the text size options, no restartActivity
        // call follows.
        if (isChecked && !this.preferences.settings.getExportFontSize().equals("XtraSmall")) {
            this.preferences.settings.setExportFontSize("XtraSmall");
        }
    }
}
