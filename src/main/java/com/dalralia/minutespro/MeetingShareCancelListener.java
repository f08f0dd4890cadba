/*
 * Dialog button handler that cancels the meeting share dialog whose button was pressed, leaving
 * the activity untouched.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class MeetingShareCancelListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    MeetingShareCancelListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
