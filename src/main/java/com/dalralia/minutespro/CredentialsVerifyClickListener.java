/*
 * Verify-button handler. It shows a progress dialog and keeps it in the activity's
 * syncConfirmDialog field, then starts the "user_verify" user action through
 * AppUtils.runUserAction with empty extra arguments.
 */
package com.dalralia.minutespro;

import android.view.View;

final class CredentialsVerifyClickListener implements View.OnClickListener
{
    final MeetingMinutesActivity activity;
    
    CredentialsVerifyClickListener(final MeetingMinutesActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        (this.activity.syncConfirmDialog = AppUtils.createProgressDialog(this.activity.appContext, "Please wait while we verify your credentials...")).show();
        AppUtils.runUserAction(this.activity.appContext, "user_verify", "", "", 9);
    }
}
