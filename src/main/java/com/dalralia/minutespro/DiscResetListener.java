/*
 * Switches MtgDisc from a linked agenda item back to free text. It sets pickedAgndId to 0, hides
 * the agenda label, shows the description field and brings up the keyboard.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscResetListener
  implements View.OnClickListener
{
  final MtgDisc owner;
  
  DiscResetListener(MtgDisc paramMtgDisc)
  {
    this.owner = paramMtgDisc;
  }
  
  public final void onClick(View paramView)
  {
    this.owner.pickedAgndId = Long.valueOf(0L);
    this.owner.agndLabel.setVisibility(View.GONE);
    this.owner.descEdit.setVisibility(View.VISIBLE);
    // Focus goes to the description field before the keyboard is shown, so typing lands in that
    // field.
    this.owner.descEdit.requestFocus();
    AppUtils.showKeyboard(this.owner.rootView);
  }
}
