/*
 * Records which data kinds are checked in dataSelected and shows or hides copyStatusBox along with
 * the Action Items row.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.view.View;

final class DataChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CopyWizard wizard;

    DataChoiceListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            wizard.dataSelected[which] = true;
            // The status box appears only when the Action Items row, at actionItemIndex - 1, is
            // checked while copyAllBox is already checked. An actionItemIndex of 0 means there is
            // no such row.
            if (wizard.actionItemIndex != 0 && which == wizard.actionItemIndex-1 && wizard.copyAllBox.isChecked())
                wizard.copyStatusBox.setVisibility(View.VISIBLE);
        } else {
            wizard.dataSelected[which] = false;
            wizard.dataAllBox.setChecked(false);
            // Unchecking that row hides the box whatever copyAllBox shows.
            if (wizard.actionItemIndex != 0 && which == wizard.actionItemIndex-1) wizard.copyStatusBox.setVisibility(View.GONE);
        }
    }
}
