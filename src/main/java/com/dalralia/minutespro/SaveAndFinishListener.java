package com.dalralia.minutespro;

import android.view.View;

final class SaveAndFinishListener implements View.OnClickListener {
    final EditContact activity;

    SaveAndFinishListener(EditContact activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the screen with RESULT_OK (-1) and runs no validation.
        activity.setResult(-1);
        activity.finish();
    }
}
