/*
 * Done-button handler for MtgDisc. It sets confirmed, runs validateInput, and goes on only if
 * confirmed is still true. It then saves the discussion and finishes with RESULT_OK and an intent
 * carrying addAction true and the agenda id under mDiscAgndID.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DiscDoneListener
  implements View.OnClickListener
{
  final MtgDisc owner;
  
  DiscDoneListener(MtgDisc paramMtgDisc)
  {
    this.owner = paramMtgDisc;
  }
  
  public final void onClick(View paramView)
  {
    this.owner.confirmed = true;
    // the input check may reset the confirmed flag
    this.owner.validateInput();
    if (this.owner.confirmed)
    {
      this.owner.saveDisc();
      Intent localIntent = new Intent();
      localIntent.putExtra("addAction", true);
      // When agndId is null, 0 is sent in its place, so mDiscAgndID is always present.
      if (this.owner.agndId == null) {
        localIntent.putExtra("mDiscAgndID", 0L);
      } else {
        localIntent.putExtra("mDiscAgndID", this.owner.agndId);
      }
      this.owner.setResult(Activity.RESULT_OK, localIntent);
      this.owner.finish();
    }
  }
}
