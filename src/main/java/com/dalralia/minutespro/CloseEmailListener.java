package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class CloseEmailListener implements View.OnClickListener {
    final EmailActivity activity;

    CloseEmailListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closing reports RESULT_OK, the same result the send path sets.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
