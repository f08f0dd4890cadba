/*
 * Copies the Preferences checkbox for e-mail attachments into preferences.settings.
 * EmailAttachmentDialog checks that setting before it passes a meeting's attachments to
 * EmailActivity.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class EmailAttachToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its settings field is read and written on each check change.
     */
    final Preferences preferences;

    EmailAttachToggleListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the checked state differs from isEmailAttach(), so repeated events cause no write.
        if (isChecked != this.preferences.settings.isEmailAttach()) {
            this.preferences.settings.setEmailAttach(isChecked);
        }
    }
}
