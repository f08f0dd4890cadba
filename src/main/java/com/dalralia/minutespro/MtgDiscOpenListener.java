/*
 * Opens the MtgDisc screen for a tapped discussion row. It passes the meeting iteration id and the
 * row id as disc_id, then waits for a result under request code 6.
 */
package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MtgDiscOpenListener
  implements AdapterView.OnItemClickListener
{
  final MtgEdit owner;
  
  MtgDiscOpenListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only ids above 0 open the screen; rows with id 0 or below are ignored.
    if (id > 0L)
    {
      Intent intent = new Intent(this.owner, MtgDisc.class);
      intent.putExtra("itr_id", this.owner.meetingItrnId);
      intent.putExtra("disc_id", id);
      this.owner.startActivityForResult(intent, 6);
    }
  }
}
