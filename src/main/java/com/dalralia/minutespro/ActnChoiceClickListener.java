package com.dalralia.minutespro;

/**
 * Applies the agenda item picked in the chooser.
 */
final class ActnChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    ActnChoiceClickListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.content.DialogInterface i, final int p) {
        actn_.pendingAgndId = Long.valueOf(actn_.agndRows[p][1]);
        actn_.agndLinkText.setText(actn_.agndRows[p][0]);
        actn_.agndLinkText.setVisibility(0);
        actn_.agndLinkEdit.setText("");
        actn_.agndLinkEdit.setVisibility(8);
        // The dialog is dismissed before the keyboard is hidden from the link label.
        i.dismiss();
        AppUtils.hideKeyboard(actn_.context, actn_.agndLinkText);
    }

    final MtgActn actn_;
}
