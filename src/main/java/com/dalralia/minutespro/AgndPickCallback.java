/*
 * Applies a choice from the agenda chooser to MtgActn. which indexes agndRows, where column 0
 * holds the label text and column 1 the agenda id as text. The label is shown with that text, and
 * the search field is emptied and hidden.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Applies the agenda item picked in the chooser.
 */
final class AgndPickCallback implements android.content.DialogInterface.OnClickListener {
    AgndPickCallback(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int which) {
        // Long.valueOf throws NumberFormatException when column 1 does not hold a number.
        actn_.pendingAgndId = Long.valueOf(actn_.agndRows[which][1]);
        actn_.agndLinkText.setText(actn_.agndRows[which][0]);
        actn_.agndLinkText.setVisibility(View.VISIBLE);
        actn_.agndLinkEdit.setText("");
        actn_.agndLinkEdit.setVisibility(View.GONE);
        // The dialog is dismissed before the keyboard is hidden from the link label.
        dialog.dismiss();
        AppUtils.hideKeyboard(actn_.context, actn_.agndLinkText);
    }

    final MtgActn actn_;
}
