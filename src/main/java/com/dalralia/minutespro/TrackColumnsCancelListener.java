/*
 * Button handler for a dialog owned by a TrackActn; onClick reads neither the owner nor which
 * button fired, and only cancels.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancels the clicked dialog, so any cancel listener on it also runs.
 */
final class TrackColumnsCancelListener implements OnClickListener {
	final TrackActn owner;

	TrackColumnsCancelListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
