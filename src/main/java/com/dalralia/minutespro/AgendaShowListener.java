/*
 * Finishes setting up the agenda dialog once it is shown, when its list view, the inflated
 * layout's check box and its buttons can be looked up. It applies the wizard's text size in pixels
 * to the list and to the select-all box. It then stores both in the wizard for the other agenda
 * listeners.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;

final class AgendaShowListener implements DialogInterface.OnShowListener {
    final CopyWizard wizard;

    AgendaShowListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        wizard.dialogList = ((AlertDialog) dialog).getListView();
        wizard.dialogList.setAdapter(AppUtils.textSizeAdapter(wizard.dialogList, wizard.textSize));
        wizard.agendaAllBox = (CheckBox) wizard.dialog.findViewById(R.id.email_sel_all);
        wizard.agendaAllBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, wizard.textSize);

        wizard.agendaAllBox.setOnCheckedChangeListener(new AgendaSelectAllListener(AgendaShowListener.this));
        // Replacing the neutral button's own click listener routes Clear to
        // AgendaDeselectAllListener and keeps the dialog open.
        wizard.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new AgendaDeselectAllListener(AgendaShowListener.this));
    }
}
