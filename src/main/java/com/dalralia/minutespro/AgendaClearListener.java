/*
 * Does nothing on click. On the shown dialog, AgendaShowListener gives the Clear button
 * AgendaDeselectAllListener instead.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AgendaClearListener implements DialogInterface.OnClickListener {
    final CopyWizard wizard;

    AgendaClearListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

    }
}
