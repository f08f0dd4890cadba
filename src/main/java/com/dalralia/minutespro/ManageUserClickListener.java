/*
 * Opens the ManageUser screen on click, launching it from the shared Preferences activity.
 */
package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;

final class ManageUserClickListener implements View.OnClickListener {

    final Preferences preferences;

    ManageUserClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.preferences.context, ManageUser.class);
        // Request code 4 tags this launch when its result returns to Preferences;
        // CustomLabelsClickListener uses 2.
        this.preferences.startActivityForResult(intent, 4);
    }
}
