package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Listener that does nothing when its dialog button is clicked.
 */
final class BlankButtonListener implements OnClickListener {
	final TrackActn owner;

	BlankButtonListener(TrackActn parent) {
		owner = parent;
	}

	/**
	 * Left empty on purpose; the click does nothing beyond the dialog's own handling of the
	 * button.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
