/*
 * Handles the agenda dialog's Clear button. It unchecks the select-all box and every row, both in
 * the list view and in agendaSelected, and leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AgendaDeselectAllListener implements View.OnClickListener {
    final AgendaShowListener showListener;

    AgendaDeselectAllListener(AgendaShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onClick(View v) {
        // Unchecking the box first fires AgendaSelectAllListener with false, which it ignores.
        showListener.wizard.agendaAllBox.setChecked(false);
        for (int c = 0; c < showListener.wizard.dialogList.getCount(); c++) {
            showListener.wizard.agendaSelected[c] = false;
            showListener.wizard.dialogList.setItemChecked(c, false);
        }
    }
}
