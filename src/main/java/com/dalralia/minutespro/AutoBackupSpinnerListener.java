/*
 * Saves the auto-backup choice each time its spinner's selection changes, writing the chosen
 * position into the settings of the Preferences screen it holds.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.AdapterView;

final class AutoBackupSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * The owning screen, whose settings object receives every selection.
     */
    final Preferences preferences;

    AutoBackupSpinnerListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Saves the zero-based position as a decimal string, so the third entry is stored as "2".
        this.preferences.settings.setAutoBackupOption(String.valueOf(position));
    }

    /**
     * Nothing is written when the selection clears.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
