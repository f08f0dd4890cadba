/*
 * Opens the CustomLabels screen when the bound view is clicked, launching it from the shared
 * Preferences activity.
 */
package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;

final class CustomLabelsClickListener implements View.OnClickListener {

    final Preferences preferences;

    CustomLabelsClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.preferences.context, CustomLabels.class);
        // Request code 2 tags this launch when its result returns to Preferences;
        // ManageUserClickListener uses 4.
        this.preferences.startActivityForResult(intent, 2);
    }
}
