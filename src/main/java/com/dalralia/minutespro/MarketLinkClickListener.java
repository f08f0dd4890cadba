/*
 * Click handler that opens the store listing for the package name held in the package_mms string
 * resource. It uses AppUtils.openStoreListing with the activity's app context.
 */
package com.dalralia.minutespro;

import android.view.View;

final class MarketLinkClickListener implements View.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    MarketLinkClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        AppUtils.openStoreListing(this.activity.appContext, this.activity.appContext.getResources().getString(R.string.package_mms));
    }
}
