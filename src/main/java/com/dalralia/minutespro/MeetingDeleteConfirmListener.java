/*
 * Confirm handler for deleting meetings. It deletes each id in the list it was built with through
 * the activity's dbManager, one call per id, and then reloads the meeting list once. An empty list
 * deletes nothing but still reloads.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

import java.util.List;

final class MeetingDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    private final List meetingIds;
    
    MeetingDeleteConfirmListener(final MeetingMinutesActivity activity, final List meetingIds) {
        this.activity = activity;
        this.meetingIds = meetingIds;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        for (int i = 0; i < this.meetingIds.size(); ++i) {
            // Casting a raw element to long first casts it to Long, so every element must be a
            // Long or a ClassCastException is thrown.
            this.activity.dbManager.deleteMeeting((long)this.meetingIds.get(i));
        }
        this.activity.filterState.reloadList();
    }
}
