/*
 * Receives three outcomes of a license check and forwards them to the activity. Each method first
 * checks isFinishing and does nothing on a closing activity, so no dialog is shown on a screen
 * that is going away.
 */
package com.dalralia.minutespro;

final class MinutesLicenseCallback implements com.a.a.a.a.m {
    MinutesLicenseCallback(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void a() {
        if (!host_.isFinishing()) {
            host_.onLicenseCheckDone();
        }
    }

    /**
     * Unlike a(), also runs handleLicenseDenied and shows the license dialog; the dialog's flag is
     * true only when the code equals 291 and false for any other code.
     */
    @Override
    public final void a(final int i) {
        if (!host_.isFinishing()) {
            host_.onLicenseCheckDone();
            host_.handleLicenseDenied();
            MeetingMinutesActivity activity = host_;
            boolean b = i == 291;
            activity.showLicenseDialog(b);
        }
    }

    /**
     * Builds a message ending in the numeric code, so code 5 yields "...license:5", and reports it
     * without calling onLicenseCheckDone.
     */
    @Override
    public final void b(final int i) {
        if (!host_.isFinishing()) {
            StringBuilder sb = new StringBuilder("Application Error faced while validating license:");
            String s = sb.append(i).toString();
            AppUtils.showErrorReport(host_.appContext, s, true);
        }
    }

    final MeetingMinutesActivity host_;
}
