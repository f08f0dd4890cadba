/*
 * Button handler that starts a DatabaseExportTask with an empty argument array, then records the
 * backup time. The activity's appContext must be a ListActivity, or the cast throws
 * ClassCastException.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;

final class StartExportTaskClickListener implements android.content.DialogInterface.OnClickListener {
    StartExportTaskClickListener(MeetingMinutesActivity host) {
        host_ = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int which) {
        new DatabaseExportTask((ListActivity) host_.appContext).execute(new String[0]);
        host_.recordBackupTime();
    }

    final MeetingMinutesActivity host_;
}
