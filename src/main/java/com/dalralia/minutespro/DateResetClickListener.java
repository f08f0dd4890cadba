/*
 * Neutral button handler for the date range dialog; it calls the activity's clearFilter and leaves
 * the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;

final class DateResetClickListener implements OnClickListener {
	final DateRangeShowListener owner;

	DateResetClickListener(DateRangeShowListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(View v) {
		owner.owner.clearFilter();
	}
}
