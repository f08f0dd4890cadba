/*
 * Binds meeting cursor rows to the four-cell meeting_row layout. SimpleCursorAdapter copies the
 * mapped cursor columns into the row's text views, calling setViewText for each one, where the
 * date/time text may be rewritten into 12-hour form. getView then styles every cell with the
 * controller's text size and the column widths from prefs. The controller supplies textSize and
 * prefs, so both must be set before rows are drawn.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class MeetingRowAdapter extends SimpleCursorAdapter {
	final MinutesListController controller;
	/**
	 * One LayoutParams object per column is passed in and reused for every row this adapter draws.
	 */
	private final ViewGroup.LayoutParams datetimeParams;
	private final ViewGroup.LayoutParams locationParams;
	private final ViewGroup.LayoutParams titleParams;
	private final ViewGroup.LayoutParams categoryParams;

	MeetingRowAdapter(MinutesListController controller,
			Context context, Cursor c,
			String[] from, int[] to, ViewGroup.LayoutParams datetimeParams, ViewGroup.LayoutParams locationParams, 
			ViewGroup.LayoutParams titleParams, ViewGroup.LayoutParams categoryParams) {
		super(context, R.layout.meeting_row, c, from, to);
		this.controller = controller;
		this.datetimeParams = datetimeParams;
		this.locationParams = locationParams;
		this.titleParams = titleParams;
		this.categoryParams = categoryParams;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class creates or reuses the row and binds it, running setViewText for each
		// cell, before the styling below.
		View view = super.getView(position, convertView, parent);
		
		// Row cells get an empty string as the last styleText argument, while reloadList passes
		// the font type from prefs for the header cells.
		AppUtils.styleText(
				(TextView) view.findViewById(R.id.mtg_row_datetime),
				this.controller.textSize, this.controller.prefs.getDatetimeColumnWidth(),
				datetimeParams, "");

		AppUtils.styleText(
				(TextView) view.findViewById(R.id.mtg_row_location),
				this.controller.textSize, this.controller.prefs.getLocationColumnWidth(),
				locationParams, "");

		AppUtils.styleText(
				(TextView) view.findViewById(R.id.mtg_row_title),
				this.controller.textSize, this.controller.prefs.getTitleColumnWidth(),
				titleParams, "");

		AppUtils.styleText(
				(TextView) view.findViewById(R.id.mtg_row_category),
				this.controller.textSize, this.controller.prefs.getCategoryColumnWidth(),
				categoryParams, "");

		return (view);
	}

	/**
	 * Only the date/time cell is rewritten. In 12-hour mode its value must contain a space: the
	 * part before it is kept, the part after it goes to AppUtils.to12HourTime, and anything past a
	 * second space is dropped.
	 */
	@Override
	public void setViewText(TextView v, String text) {
		String newText = "";
		if (v.getId() == R.id.mtg_row_datetime) {
			if (this.controller.prefs.is24HourFormat()) {
				newText = text;
			} else {
				// For text "A B" this yields "A " followed by to12HourTime("B").
				String[] parts = text.split(" ");
				newText = parts[0] + " " + AppUtils.to12HourTime(parts[1]);
			}
		} else {
			newText = text;
		}

		super.setViewText(v, newText);
	}
}
