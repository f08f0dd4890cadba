/*
 * Dialog button handler that cancels the dialog it was clicked in, using the DialogInterface
 * passed to onClick.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissButtonListener implements OnClickListener {
	final TrackActn owner;

	DismissButtonListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
