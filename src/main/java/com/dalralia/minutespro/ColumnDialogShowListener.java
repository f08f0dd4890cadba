/*
 * Finishes building the discussion column width dialog once it is shown and its views and buttons
 * exist. It styles the headers and labels, loads both seek bars from the saved widths, fills the
 * two level labels and their total, and attaches the listeners. The bars and labels are stored
 * back on the owning DiscColumnWidthDialog, where DescSeekListener, AgndSeekListener and the click
 * listeners read them through this object. The positive and neutral buttons get View click
 * listeners, so saving can refuse an invalid total and keep the dialog open.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

final class ColumnDialogShowListener implements
		DialogInterface.OnShowListener {

	final DiscColumnWidthDialog owner;

	ColumnDialogShowListener(DiscColumnWidthDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onShow(DialogInterface d) {

		TextView title;
		title = (TextView) owner.dialog.findViewById(R.id.disc_adjust_cols_desc_header);
		AppUtils.styleText(title, owner.scale, Typeface.BOLD, null, owner.settings.getFontType());
		title = (TextView) owner.dialog.findViewById(R.id.disc_adjust_cols_agnd_desc_header);
		AppUtils.styleText(title, owner.scale, Typeface.BOLD, null, owner.settings.getFontType());

		owner.descSeekBar = (SeekBar) owner.dialog.findViewById(R.id.disc_adjust_cols_desc);
		owner.descSeekBar.setProgress(owner.settings.getDiscDescColWidth());

		owner.agndSeekBar = (SeekBar) owner.dialog.findViewById(R.id.disc_adjust_cols_agnd_desc);
		owner.agndSeekBar.setProgress(owner.settings.getDiscAgndColWidth());

		owner.descLevel = (TextView) owner.dialog.findViewById(R.id.disc_adjust_cols_desc_level);
		AppUtils.styleText(owner.descLevel, owner.scale, Typeface.BOLD, null, owner.settings.getFontType());
		owner.descLevel.setText(String.valueOf(owner.descSeekBar.getProgress()));

		owner.agndLevel = (TextView) owner.dialog.findViewById(R.id.disc_adjust_cols_agnd_desc_level);
		AppUtils.styleText(owner.agndLevel, owner.scale, Typeface.BOLD, null, owner.settings.getFontType());
		owner.agndLevel.setText(String.valueOf(owner.agndSeekBar.getProgress()));

		owner.levelTotal = (TextView) owner.dialog.findViewById(R.id.disc_adjust_cols_level_total);
		AppUtils.styleText(owner.levelTotal, owner.scale, Typeface.BOLD, null, owner.settings.getFontType());
		owner.levelTotal.setText(String.valueOf(owner.descSeekBar.getProgress() + owner.agndSeekBar.getProgress()));

		// The listeners are attached after the bars are set, so the initial setProgress calls do
		// not go through them; the labels are filled by hand above instead.
		owner.descSeekBar.setOnSeekBarChangeListener(new DescSeekListener(this));
		owner.agndSeekBar.setOnSeekBarChangeListener(new AgndSeekListener(this));

		Button b = owner.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setOnClickListener(new ColumnSaveClickListener(ColumnDialogShowListener.this));
		b = owner.dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		b.setOnClickListener(new ColumnDefaultClickListener(ColumnDialogShowListener.this));
	}

}
