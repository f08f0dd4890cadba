/*
 * Opens MtgActn for a tapped action-item row. It passes the meeting's itr_id and the row id as
 * actn_id, and the result comes back to the MtgEdit it was built with.
 */
package com.dalralia.minutespro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MtgActnOpenListener implements AdapterView.OnItemClickListener {
	MtgActnOpenListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		// Rows whose id is zero or negative are ignored. Request code 7 identifies this result
		// when it comes back to the activity.
		if (id > 0) {
			Intent i = new Intent(edit,MtgActn.class);
			// meetingItrnId is read at click time, so the current value of the editor's field is
			// sent.
			i.putExtra("itr_id", edit.meetingItrnId);
			i.putExtra("actn_id", id);
			edit.startActivityForResult(i, 7);
		}
	}

	final MtgEdit edit;

}
