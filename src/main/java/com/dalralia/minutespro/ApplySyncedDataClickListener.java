/*
 * Applies synced data when the dialog button is pressed. A returned database file is imported in
 * the background by ImportFilesTask using the activity's context and database manager, and the
 * settings file is then saved through the activity's settings.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ApplySyncedDataClickListener implements DialogInterface.OnClickListener
{
    /**
     * Supplies the app context, database manager and settings that are used on click.
     */
    final MeetingMinutesActivity activity;
    private final String dbFile;
    private final String settingsFile;
    
    ApplySyncedDataClickListener(final MeetingMinutesActivity activity, final String dbFile, final String settingsFile) {
        this.activity = activity;
        this.dbFile = dbFile;
        this.settingsFile = settingsFile;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Only the files that came back are applied (a settings-only sync has no dbFile).
        // execute() returns at once, so settingsFile is applied without waiting for ImportFilesTask on
        // dbFile to finish.
        if (this.dbFile != null) new ImportFilesTask(this.activity.appContext, this.activity.dbManager, this.dbFile, false).execute(new Void[0]);
        this.activity.settings.saveValue(this.activity.appContext, this.settingsFile);
    }
}
