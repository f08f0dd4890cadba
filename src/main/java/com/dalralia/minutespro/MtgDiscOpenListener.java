package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MtgDiscOpenListener
  implements AdapterView.OnItemClickListener
{
  final MtgEdit owner;
  
  MtgDiscOpenListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only rows with a positive id open the discussion editor.
    if (paramLong > 0L)
    {
      Intent localIntent = new Intent(this.owner, MtgDisc.class);
      localIntent.putExtra("itr_id", this.owner.meetingItrnId);
      localIntent.putExtra("disc_id", paramLong);
      // Request code 6 identifies discussion results.
      this.owner.startActivityForResult(localIntent, 6);
    }
  }
}
