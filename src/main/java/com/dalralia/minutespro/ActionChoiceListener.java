/*
 * Keeps CopyWizard.actionSelected in step with the action item dialog's check marks, one flag per
 * dialog row. Unchecking any row also unchecks the wizard's action item select-all box.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ActionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CopyWizard wizard;

    ActionChoiceListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            wizard.actionSelected[which] = true;
        } else {
            wizard.actionSelected[which] = false;
            wizard.actionItemsAllBox.setChecked(false);
        }
    }
}
