/*
 * Runnable that cancels whichever of the activity's backup, welcome, release, review and import
 * dialogs are currently showing, clearing them in one posted step. Each field is checked for null
 * and isShowing first, so a dialog never created or already closed is skipped without error.
 */
package com.dalralia.minutespro;

final class DismissAllDialogsRunnable implements Runnable {
    DismissAllDialogsRunnable(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void run() {
        if (host_.backupDialog != null && host_.backupDialog.isShowing()) {
            host_.backupDialog.cancel();
        }
        if (host_.welcomeDialog != null && host_.welcomeDialog.isShowing()) {
            host_.welcomeDialog.cancel();
        }
        if (host_.releaseDialog != null && host_.releaseDialog.isShowing()) {
            host_.releaseDialog.cancel();
        }
        if (host_.reviewDialog != null && host_.reviewDialog.isShowing()) {
            host_.reviewDialog.cancel();
        }
        if (host_.importProDialog != null && host_.importProDialog.isShowing()) {
            host_.importProDialog.cancel();
        }
    }

    final MeetingMinutesActivity host_;
}
