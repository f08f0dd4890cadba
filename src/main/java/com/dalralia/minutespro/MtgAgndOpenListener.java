package com.dalralia.minutespro;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class MtgAgndOpenListener
  implements AdapterView.OnItemClickListener
{
  final MtgEdit owner;
  
  MtgAgndOpenListener(MtgEdit paramMtgEdit)
  {
    this.owner = paramMtgEdit;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramLong > 0L)
    {
      // Column 3 of the agenda cursor is sent as the description, so this depends on the query's
      // column order.
      String str = ((Cursor)paramAdapterView.getAdapter().getItem(paramInt)).getString(3);
      Intent localIntent = new Intent(this.owner, MtgAgnd.class);
      localIntent.putExtra("itr_id", this.owner.meetingItrnId);
      localIntent.putExtra("agnd_id", paramLong);
      localIntent.putExtra("desc", str);
      // Request code 5 identifies agenda results.
      this.owner.startActivityForResult(localIntent, 5);
    }
  }
}
