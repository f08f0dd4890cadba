/*
 * Finishes setting up the participant dialog once shown, when its list view, the inflated layout's
 * check box and its buttons can be looked up. It applies the wizard's text size in pixels and
 * stores the list and participantsAllBox in the wizard for the other participant listeners.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;

final class ParticipantsShowListener implements DialogInterface.OnShowListener {
    final CopyWizard wizard;

    ParticipantsShowListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        wizard.dialogList = ((android.app.AlertDialog) dialog).getListView();
        wizard.dialogList.setAdapter(AppUtils.textSizeAdapter(wizard.dialogList, wizard.textSize));
        wizard.participantsAllBox = (CheckBox) wizard.dialog.findViewById(R.id.email_sel_all);
        wizard.participantsAllBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, wizard.textSize);

        wizard.participantsAllBox.setOnCheckedChangeListener(new ParticipantsSelectAllListener(ParticipantsShowListener.this));
        // Replacing the neutral button's own listener sends Clear to
        // ParticipantsDeselectAllListener and keeps the dialog open.
        wizard.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ParticipantsDeselectAllListener(ParticipantsShowListener.this));
    }
}
