/*
 * Replaces the license dialog's positive button handler when the dialog appears; getButton(-1) is
 * BUTTON_POSITIVE. A View listener set this way replaces the dialog's default close-on-click, so
 * the dialog stays up after the press.
 */
package com.dalralia.minutespro;

final class LicenseDialogShowListener implements android.content.DialogInterface.OnShowListener {
    LicenseDialogShowListener(MeetingMinutesActivity host, boolean flag) {
        host_ = host;
        flag_ = flag;
    }

    @Override
    public final void onShow(final android.content.DialogInterface i) {
        android.widget.Button b = (android.widget.Button)host_.licenseDialog.getButton(-1);
        LicenseDialogActionClickListener LicenseDialogActionClickListener = new LicenseDialogActionClickListener(this, flag_);
        b.setOnClickListener(LicenseDialogActionClickListener);
    }

    final MeetingMinutesActivity host_;
    private final boolean flag_;
}
