/*
 * Prepares the column-width dialog each time it appears. It styles the four headers, looks up the
 * four sliders, their value labels and the total label, and stores them in fields of the shared
 * MinutesListController. It then loads the saved widths into the sliders and fills the labels and
 * the total from them. Only after that does it attach the per-slider listeners and replace the
 * Save and Default button handlers. Those handlers must be fetched with getButton after the dialog
 * is shown, which is why this is done in an OnShowListener rather than while the dialog is built.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Binds the column dialog's sliders and labels into controller fields on each show. The seek, save
 * and reset listeners read those fields, so this must run before any of them.
 */
final class MeetingColumnsShowListener implements
		DialogInterface.OnShowListener {
	/**
	 * Owns columnDialog, prefs, textSize and the slider and label fields that this listener fills
	 * and that the other column listeners later read.
	 */
	final MinutesListController controller;

	MeetingColumnsShowListener (MinutesListController controller) {
		this.controller = controller;
	}

	public void onShow(DialogInterface dialog) {
		// Every header and label gets the same style: controller.textSize, bold, and the font type
		// read from prefs at show time, so a font change made in the settings appears the next
		// time the dialog opens.
		AppUtils.styleText(
				(TextView) this.controller.columnDialog
						.findViewById(R.id.mtg_adjust_cols_datetime_header),
				this.controller.textSize, Typeface.BOLD, null, this.controller.prefs.getFontType());

		AppUtils.styleText(
				(TextView) this.controller.columnDialog
						.findViewById(R.id.mtg_adjust_cols_title_header),
				this.controller.textSize, Typeface.BOLD, null, this.controller.prefs.getFontType());
		AppUtils.styleText(
				(TextView) this.controller.columnDialog
						.findViewById(R.id.mtg_adjust_cols_location_header),
				this.controller.textSize, Typeface.BOLD, null, this.controller.prefs.getFontType());
		AppUtils.styleText(
				(TextView) this.controller.columnDialog
						.findViewById(R.id.mtg_adjust_cols_category_header),
				this.controller.textSize, Typeface.BOLD, null, this.controller.prefs.getFontType());

		// The views are looked up again on every show, so the controller fields always point at
		// the dialog's current views, never at ones from an earlier show.
		this.controller.datetimeSeek = (SeekBar) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_datetime);
		this.controller.titleSeek = (SeekBar) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_title);
		this.controller.locationSeek = (SeekBar) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_location);
		this.controller.categorySeek = (SeekBar) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_category);
		// Sliders start from the saved widths. No listener is attached yet, so the labels are
		// filled explicitly below.
		this.controller.datetimeSeek.setProgress(this.controller.prefs.getDatetimeColumnWidth());
		// Each slider starts from its own stored width, independent of the others, so the stored
		// values decide the starting total.
		this.controller.titleSeek.setProgress(this.controller.prefs.getTitleColumnWidth());
		this.controller.locationSeek.setProgress(this.controller.prefs.getLocationColumnWidth());
		this.controller.categorySeek.setProgress(this.controller.prefs.getCategoryColumnWidth());

		// Each label shows its slider's value as loaded; for example, a stored title width of 30
		// shows "30" next to the title slider.
		this.controller.datetimeLevel = (TextView) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_datetime_level);
		AppUtils.styleText(this.controller.datetimeLevel, this.controller.textSize,
				Typeface.BOLD, null, this.controller.prefs.getFontType());
		this.controller.datetimeLevel.setText(String
				.valueOf(this.controller.datetimeSeek.getProgress()));

		this.controller.titleLevel = (TextView) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_title_level);
		AppUtils.styleText(this.controller.titleLevel, this.controller.textSize,
				Typeface.BOLD, null, this.controller.prefs.getFontType());
		this.controller.titleLevel.setText(String
				.valueOf(this.controller.titleSeek.getProgress()));

		this.controller.locationLevel = (TextView) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_location_level);
		AppUtils.styleText(this.controller.locationLevel, this.controller.textSize,
				Typeface.BOLD, null, this.controller.prefs.getFontType());
		this.controller.locationLevel.setText(String
				.valueOf(this.controller.locationSeek.getProgress()));

		this.controller.categoryLevel = (TextView) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_category_level);
		AppUtils.styleText(this.controller.categoryLevel, this.controller.textSize,
				Typeface.BOLD, null, this.controller.prefs.getFontType());
		this.controller.categoryLevel.setText(String
				.valueOf(this.controller.categorySeek.getProgress()));

		// The Save listener compares this label's text with "100", so it must hold the bare number
		// with nothing around it.
		this.controller.levelTotal = (TextView) this.controller.columnDialog
				.findViewById(R.id.mtg_adjust_cols_level_total);
		AppUtils.styleText(this.controller.levelTotal, this.controller.textSize,
				Typeface.BOLD, null, this.controller.prefs.getFontType());
		// The total is the sum of all four sliders, and Save accepts exactly 100. For example,
		// 25+30+25+20 = 100.
		this.controller.levelTotal.setText(String.valueOf(this.controller.datetimeSeek
				.getProgress()
				+ this.controller.titleSeek.getProgress()
				+ this.controller.locationSeek.getProgress()
				+ this.controller.categorySeek.getProgress()));

		// Listeners are attached only after the initial progress is set, and each one recomputes
		// the total from all four sliders.
		this.controller.datetimeSeek
				.setOnSeekBarChangeListener(new DateTimeSeekListener(this));
		
		// This same show listener is passed to every seek listener and to the Save and Default
		// handlers, so all of them work on the fields bound above.
		this.controller.titleSeek
				.setOnSeekBarChangeListener(new TitleSeekListener(this));

		this.controller.locationSeek
				.setOnSeekBarChangeListener(new LocationSeekListener(this));
		
		this.controller.categorySeek
				.setOnSeekBarChangeListener(new CategorySeekListener(this));
		
		// Replace the button handlers so that a click does not close the dialog
		this.controller.columnDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new MeetingColumnsSaveListener(this));
		
		// Default only moves the sliders. The dialog stays open until Save passes the check or
		// Cancel is pressed.
		this.controller.columnDialog
				.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
						new ColumnResetClickListener(this));

	}
}
