/*
 * Neutral button handler that returns the six column width bars to fixed defaults without saving
 * them.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;

final class ColumnAdjustResetListener implements OnClickListener {
	final ColumnAdjustShowListener owner;

	ColumnAdjustResetListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(View v) {
		// 15+25+15+15+10+20 = 100, so Confirm accepts these defaults; each change fires that bar's
		// listener, which updates its label and the total.
		owner.owner.subjSeekBar.setProgress(15);
		owner.owner.descSeekBar.setProgress(25);
		owner.owner.assignedSeekBar.setProgress(15);
		owner.owner.duedtSeekBar.setProgress(15);
		owner.owner.statusSeekBar.setProgress(10);
		owner.owner.commentsSeekBar.setProgress(20);
	}
}
