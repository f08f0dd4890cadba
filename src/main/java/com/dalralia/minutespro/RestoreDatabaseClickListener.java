/*
 * Dialog button handler that starts an ImportFilesTask on the file at the activity's
 * importFilePath, using the activity's appContext and dbManager.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class RestoreDatabaseClickListener implements DialogInterface.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    RestoreDatabaseClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Runs ImportFilesTask on the activity's importFilePath. The false flag is passed through
        // unchanged.
        new ImportFilesTask(this.activity.appContext, this.activity.dbManager, this.activity.importFilePath, false).execute(new Void[0]);
    }
}
