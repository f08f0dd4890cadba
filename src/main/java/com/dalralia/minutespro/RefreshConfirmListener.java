package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Listen for refresh confirmation, reload the data and refresh the list.
 */
final class RefreshConfirmListener implements OnClickListener {
	final TrackActn owner;

	RefreshConfirmListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Data is reloaded before the refresh, so the list shows the reloaded rows.
		owner.readFilter();
		owner.refreshList();
	}
}
