package com.dalralia.minutespro;

import android.view.View;

final class CloseEmailListener implements View.OnClickListener {
    final EmailActivity activity;

    CloseEmailListener(EmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closing reports RESULT_OK (-1), the same result the send path sets.
        activity.setResult(-1);
        activity.finish();
    }
}
