/*
 * Does the same as OpenStoreClickListener: opens the store listing for the package name reported
 * by the activity's appContext.
 */
package com.dalralia.minutespro;

final class OpenStoreFallbackClickListener implements android.content.DialogInterface.OnClickListener {
    OpenStoreFallbackClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        AppUtils.openStoreListing(host_.appContext, host_.appContext.getPackageName());
    }

    final MeetingMinutesActivity host_;
}
