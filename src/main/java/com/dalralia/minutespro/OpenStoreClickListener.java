/*
 * Button handler that opens the store listing for the package name of the activity's appContext,
 * which is this app's own listing.
 */
package com.dalralia.minutespro;

final class OpenStoreClickListener implements android.content.DialogInterface.OnClickListener {
    OpenStoreClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int w) {
        AppUtils.openStoreListing(host_.appContext, host_.appContext.getPackageName());
    }

    final MeetingMinutesActivity host_;
}
