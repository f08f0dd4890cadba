package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MtgPartOpenListener
  implements AdapterView.OnItemClickListener
{
  final MtgEdit owner;
  
  MtgPartOpenListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only rows with a positive id open the participant editor; any other id is ignored.
    if (paramLong > 0L)
    {
      Intent localIntent = new Intent(this.owner, MtgPart.class);
      localIntent.putExtra("itr_id", this.owner.meetingItrnId);
      localIntent.putExtra("mtgpart_id", paramLong);
      // Request code 1 identifies participant results when they return to the owner.
      this.owner.startActivityForResult(localIntent, 1);
    }
  }
}
