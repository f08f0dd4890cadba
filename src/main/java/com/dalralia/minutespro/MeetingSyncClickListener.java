/*
 * Dialog button handler that switches sync on by calling enableSync on the activity's settings
 * object when the button is pressed.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class MeetingSyncClickListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    MeetingSyncClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.settings.enableSync();
    }
}
