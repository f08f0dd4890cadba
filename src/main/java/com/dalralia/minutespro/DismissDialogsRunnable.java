/*
 * Runnable that cancels the activity's verify and license dialogs when each exists and is showing;
 * a null or hidden dialog is left alone.
 */
package com.dalralia.minutespro;

final class DismissDialogsRunnable implements Runnable {
    DismissDialogsRunnable(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void run() {
        if (host_.verifyDialog != null && host_.verifyDialog.isShowing()) {
            host_.verifyDialog.cancel();
        }
        if (host_.licenseDialog != null && host_.licenseDialog.isShowing()) {
            host_.licenseDialog.cancel();
        }
    }

    final MeetingMinutesActivity host_;
}
