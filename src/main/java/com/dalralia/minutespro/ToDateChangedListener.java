/*
 * Keeps the filter dialog's "to" weekday label matching the to-date picker by passing each new
 * picker date to AppUtils.setDayText.
 */
package com.dalralia.minutespro;

import android.widget.DatePicker;

final class ToDateChangedListener implements DatePicker.OnDateChangedListener {
	final MinutesListController controller;

	ToDateChangedListener(MinutesListController controller) {
		
		this.controller = controller;
	}

	/**
	 * monthOfYear arrives zero-based from DatePicker and is passed on unchanged, the same form the
	 * controller uses when it calls setDayText itself.
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		AppUtils.setDayText(this.controller.toDayLabel, year, monthOfYear, dayOfMonth);
	}
}
