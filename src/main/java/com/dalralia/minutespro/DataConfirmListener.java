/*
 * Copies the two option boxes into the wizard's flags and starts the step walk from the first
 * kind.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DataConfirmListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    DataConfirmListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The flags are set here but not cleared, and copyStatusBox counts whether or not it is
        // visible.
        if(wizard.copyAllBox.isChecked()) wizard.copyAll = true;
        if(wizard.copyStatusBox.isChecked()) wizard.copyStatus = true;
        wizard.stepIndex = 0;
        wizard.showNextStep();
    }
}
