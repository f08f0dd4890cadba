package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancels the clicked dialog, so any cancel listener on it also runs.
 */
final class CancelDialogClickListener2 implements OnClickListener {
	final TrackActn owner;

	CancelDialogClickListener2(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
