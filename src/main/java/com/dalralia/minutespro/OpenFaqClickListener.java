/*
 * Dialog button handler that opens the FAQ through MeetingMinutesActivity.openFaq, whichever
 * button index it receives.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class OpenFaqClickListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    OpenFaqClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.openFaq();
    }
}
