/*
 * Opens the MtgAgnd screen for a tapped agenda row. It passes the meeting iteration id, the row id
 * as agnd_id and the row's description, then waits for a result under request code 5.
 */
package com.dalralia.minutespro;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class MtgAgndOpenListener
  implements AdapterView.OnItemClickListener
{
  final MtgEdit owner;
  
  MtgAgndOpenListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only ids above 0 open the screen; rows with id 0 or below are ignored.
    if (id > 0L)
    {
      // The description is read from column 3 of the adapter's cursor at this position, so the
      // cursor behind this list must hold it at that index.
      String desc = ((Cursor)parent.getAdapter().getItem(position)).getString(3);
      Intent intent = new Intent(this.owner, MtgAgnd.class);
      intent.putExtra("itr_id", this.owner.meetingItrnId);
      intent.putExtra("agnd_id", id);
      intent.putExtra("desc", desc);
      this.owner.startActivityForResult(intent, 5);
    }
  }
}
