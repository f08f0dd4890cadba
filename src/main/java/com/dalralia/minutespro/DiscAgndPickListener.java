/*
 * Handles a choice from the agenda picker dialog on the MtgDisc screen. It stores the chosen
 * agenda id, shows that option's label in place of the description field, and clears and hides the
 * field.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.view.View;

final class DiscAgndPickListener
  implements DialogInterface.OnClickListener
{
  final MtgDisc owner;
  
  DiscAgndPickListener(MtgDisc owner)
  {
    this.owner = owner;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    // each option holds the label at index 0 and the agenda id at index 1
    this.owner.pickedAgndId = Long.valueOf(this.owner.agndOptions[which][1]);
    this.owner.agndLabel.setText(this.owner.agndOptions[which][0]);
    this.owner.agndLabel.setVisibility(View.VISIBLE);
    // The text is emptied as well as hidden, so no typed description stays behind the agenda
    // label.
    this.owner.descEdit.setText("");
    this.owner.descEdit.setVisibility(View.GONE);
    dialog.dismiss();
    // The keyboard is hidden only after the dialog is dismissed, using the now-visible label as
    // the target view.
    AppUtils.hideKeyboard(this.owner.rootView, this.owner.agndLabel);
  }
}
