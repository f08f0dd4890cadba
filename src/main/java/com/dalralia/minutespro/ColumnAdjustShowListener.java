/*
 * Fills the track column width dialog each time it is shown. It styles the header and level labels
 * with the activity's text size and font, binds the six seek bars and their labels into TrackActn
 * fields, and loads each bar from the saved widths. Those TrackActn fields are the state shared
 * with the per-column seek bar listeners and with the Reset and Confirm handlers attached at the
 * end. Order matters: fields are assigned and the total is computed before any listener or button
 * is wired, and everything is looked up on the dialog once it is showing.
 */
package com.dalralia.minutespro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Typeface;
import android.widget.SeekBar;
import android.widget.TextView;

final class ColumnAdjustShowListener implements OnShowListener {
	final TrackActn owner;

	ColumnAdjustShowListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// All six column headers get the same bold style, the activity's textSize and the font
		// type from settings.
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_title_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_desc_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_assigned_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_duedt_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_status_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		AppUtils.styleText((TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_comments_header), owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());

		// Bars get their saved widths before any listener is attached, so these setProgress calls
		// do not update labels or the total; the labels below are filled by hand instead.
		owner.subjSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_title);
		owner.subjSeekBar.setProgress(owner.settings.getTrackSubjWidth());
		owner.descSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_desc);
		owner.descSeekBar.setProgress(owner.settings.getTrackDescWidth());
		owner.assignedSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_assigned);
		owner.assignedSeekBar.setProgress(owner.settings.getTrackAssignedWidth());
		owner.duedtSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_duedt);
		owner.duedtSeekBar.setProgress(owner.settings.getTrackDuedtWidth());
		owner.statusSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_status);
		owner.statusSeekBar.setProgress(owner.settings.getTrackStatusWidth());
		owner.commentsSeekBar = (SeekBar) owner.adjustDialog.findViewById(R.id.track_adjust_cols_comments);
		owner.commentsSeekBar.setProgress(owner.settings.getTrackCommentsWidth());

		// Each level label shows its bar's number, e.g. a saved subject width of 15 shows "15".
		owner.subjLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_title_level);
		AppUtils.styleText(owner.subjLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.subjLevel.setText(String.valueOf(owner.subjSeekBar.getProgress()));
		owner.descLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_desc_level);
		AppUtils.styleText(owner.descLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.descLevel.setText(String.valueOf(owner.descSeekBar.getProgress()));
		owner.assignedLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_assigned_level);
		AppUtils.styleText(owner.assignedLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.assignedLevel.setText(String.valueOf(owner.assignedSeekBar.getProgress()));
		owner.duedtLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_duedt_level);
		AppUtils.styleText(owner.duedtLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.duedtLevel.setText(String.valueOf(owner.duedtSeekBar.getProgress()));
		owner.statusLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_status_level);
		AppUtils.styleText(owner.statusLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.statusLevel.setText(String.valueOf(owner.statusSeekBar.getProgress()));
		owner.commentsLevel = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_comments_level);
		AppUtils.styleText(owner.commentsLevel, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		owner.commentsLevel.setText(String.valueOf(owner.commentsSeekBar.getProgress()));
		// totalText must be assigned before updateTotal runs, since the seek bar listeners and the
		// confirm check both go through this field.
		owner.totalText = (TextView) owner.adjustDialog.findViewById(R.id.track_adjust_cols_level_total);
		AppUtils.styleText(owner.totalText, owner.textSize, Typeface.BOLD, null, owner.settings.getFontType());
		TrackActn.updateTotal(owner);

		// From here on, any progress change, from the user or from Reset, updates that column's
		// label and the total.
		owner.subjSeekBar.setOnSeekBarChangeListener(new TitleSeekBarListener(this));
		owner.descSeekBar.setOnSeekBarChangeListener(new DescSeekBarListener(this));
		owner.assignedSeekBar.setOnSeekBarChangeListener(new AssignedSeekBarListener(this));
		owner.duedtSeekBar.setOnSeekBarChangeListener(new DueDateSeekBarListener(this));
		owner.statusSeekBar.setOnSeekBarChangeListener(new StatusSeekBarListener(this));
		owner.commentsSeekBar.setOnSeekBarChangeListener(new CommentsSeekBarListener(this));

		// Override the button listeners to avoid dialog cancel by default.
		owner.adjustDialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ColumnAdjustConfirmListener(this));
		// Reset only moves the bars; nothing is saved until Confirm accepts a total of 100.
		owner.adjustDialog.getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(new ColumnAdjustResetListener(this));
	}
}
