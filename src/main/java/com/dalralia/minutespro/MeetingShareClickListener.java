package com.dalralia.minutespro;

import android.content.DialogInterface;

final class MeetingShareClickListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    private final String exportName;
    private final String shareTitle;
    
    MeetingShareClickListener(final MeetingMinutesActivity activity, final String exportName, final String shareTitle) {
        this.activity = activity;
        this.exportName = exportName;
        this.shareTitle = shareTitle;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Only the files that came back are applied (a settings-only sync has no exportName).
        // execute() returns at once, so shareTitle is saved without waiting for ImportFilesTask on
        // exportName to finish.
        if (this.exportName != null) new ImportFilesTask(this.activity.appContext, this.activity.dbManager, this.exportName, false).execute(new Void[0]);
        this.activity.settings.saveValue(this.activity.appContext, this.shareTitle);
    }
}
