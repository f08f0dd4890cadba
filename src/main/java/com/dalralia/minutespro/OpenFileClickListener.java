/*
 * Click handler that asks AppUtils to open the email screen's current file, using that screen's
 * context and file name.
 */
package com.dalralia.minutespro;

import android.view.View;

final class OpenFileClickListener implements View.OnClickListener {
    final EmailActivity activity;

    OpenFileClickListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openFile(activity.context, activity.fileName);
    }
}
