package com.dalralia.minutespro;

import android.content.DialogInterface;

final class MeetingReloadClickListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    MeetingReloadClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Despite the class name, this button opens the FAQ.
        this.activity.openFaq();
    }
}
