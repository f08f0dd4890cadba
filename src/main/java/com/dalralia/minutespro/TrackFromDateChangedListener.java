/*
 * Date picker listener bound to one TrackActn that forwards every year, month and day change
 * straight to AppUtils.setDayText, which writes the owner's 'from' day label; the picker view
 * itself is ignored.
 */
package com.dalralia.minutespro;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

/**
 * Copies each date picker change into the owner's fromDayText, passing the picker's zero-based
 * month unchanged.
 */
final class TrackFromDateChangedListener implements OnDateChangedListener {
	final TrackActn owner;

	TrackFromDateChangedListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onDateChanged(DatePicker v, int year, int month, int day) {
		AppUtils.setDayText(owner.fromDayText, year, month, day);
	}
}
