/*
 * Handles the participant dialog's Clear button. It unchecks the select-all box and every row,
 * both in the list and in participantSelected, and leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ParticipantsDeselectAllListener implements View.OnClickListener {
    final ParticipantsShowListener showListener;

    ParticipantsDeselectAllListener(ParticipantsShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onClick(View v) {
        // This fires ParticipantsSelectAllListener with false, which it ignores.
        showListener.wizard.participantsAllBox.setChecked(false);
        for (int c = 0; c < showListener.wizard.dialogList.getCount(); c++) {
            showListener.wizard.participantSelected[c] = false;
            showListener.wizard.dialogList.setItemChecked(c, false);
        }
    }
}
