package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DiscAgndPickListener
  implements DialogInterface.OnClickListener
{
  final MtgDisc owner;
  
  DiscAgndPickListener(MtgDisc paramMtgDisc)
  {
    this.owner = paramMtgDisc;
  }
  
  /**
   * Applies the chosen agenda option. The option's label replaces the free-text description, which
   * is cleared and hidden.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // each option holds the label at index 0 and the agenda id at index 1
    this.owner.pickedAgndId = Long.valueOf(this.owner.agndOptions[paramInt][1]);
    this.owner.agndLabel.setText(this.owner.agndOptions[paramInt][0]);
    this.owner.agndLabel.setVisibility(0);
    this.owner.descEdit.setText("");
    this.owner.descEdit.setVisibility(8);
    paramDialogInterface.dismiss();
    // The keyboard is closed because no text field stays visible.
    AppUtils.hideKeyboard(this.owner.rootView, this.owner.agndLabel);
  }
}
