/*
 * Fills in the action-column width dialog each time it appears. It styles the six column headers
 * and sets six SeekBars to the widths saved in prefs. It then shows each slider's value in a
 * matching label, fills the total, and wires up the sliders and two buttons. Every view it finds
 * is stored on the host dialog object, and the slider, confirm and preset listeners later read
 * that state through host_. The steps run in a fixed order: sliders before their labels, all views
 * before updateTotals, and listeners last.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.SeekBar;
import android.widget.TextView;

final class AdjustColumnsDialogShowListener implements android.content.DialogInterface.OnShowListener {
    AdjustColumnsDialogShowListener(ActnColumnWidthDialog object) {
        host_ = object;
    }

    /**
     * Buttons are fetched here rather than when the dialog is built, because an AlertDialog's
     * buttons are available only once it has been shown.
     */
    @Override
    public final void onShow(DialogInterface dialoginterface) {
        // All six headers get the same bold style, scaled by the host's textScale and using the
        // font type read from prefs on each show.
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_agnd_desc_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_desc_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_assigned_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_duedt_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_status_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        AppUtils.styleText((TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_comments_header), host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());

        // Each slider starts at its saved width, so a saved agenda width of 25 puts slider 1 at
        // 25; SeekBar clamps a value outside its range to the nearest end.
        host_.colWidthSlider1 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_agnd_desc);
        host_.colWidthSlider1.setProgress(host_.prefs.getActnAgendaWidth());
        host_.colWidthSlider2 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_desc);
        host_.colWidthSlider2.setProgress(host_.prefs.getActnDescWidth());
        host_.colWidthSlider3 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_assigned);
        host_.colWidthSlider3.setProgress(host_.prefs.getActnAssignedWidth());
        host_.colWidthSlider4 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_duedt);
        host_.colWidthSlider4.setProgress(host_.prefs.getActnDueDateWidth());
        host_.colWidthSlider5 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_status);
        host_.colWidthSlider5.setProgress(host_.prefs.getActnStatusWidth());
        host_.colWidthSlider6 = (SeekBar)host_.dialog.findViewById(R.id.actn_adjust_cols_comments);
        host_.colWidthSlider6.setProgress(host_.prefs.getActnCommentsWidth());

        // Labels copy getProgress() rather than the pref, so they show the value the slider
        // actually holds after any clamping.
        host_.columnLabel1 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_agnd_desc_level);
        AppUtils.styleText(host_.columnLabel1, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel1.setText(String.valueOf(host_.colWidthSlider1.getProgress()));
        host_.columnLabel2 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_desc_level);
        AppUtils.styleText(host_.columnLabel2, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel2.setText(String.valueOf(host_.colWidthSlider2.getProgress()));
        host_.columnLabel3 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_assigned_level);
        AppUtils.styleText(host_.columnLabel3, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel3.setText(String.valueOf(host_.colWidthSlider3.getProgress()));
        host_.columnLabel4 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_duedt_level);
        AppUtils.styleText(host_.columnLabel4, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel4.setText(String.valueOf(host_.colWidthSlider4.getProgress()));
        host_.columnLabel5 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_status_level);
        AppUtils.styleText(host_.columnLabel5, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel5.setText(String.valueOf(host_.colWidthSlider5.getProgress()));
        host_.columnLabel6 = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_comments_level);
        AppUtils.styleText(host_.columnLabel6, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        host_.columnLabel6.setText(String.valueOf(host_.colWidthSlider6.getProgress()));

        // totalText is looked up before updateTotals(host_) runs, since that call is handed only
        // the host, and every slider, label and total view is on it by then.
        host_.totalText = (TextView)host_.dialog.findViewById(R.id.actn_adjust_cols_level_total);
        AppUtils.styleText(host_.totalText, host_.textScale, Typeface.BOLD, null, host_.prefs.getFontType());
        ActnColumnWidthDialog.updateTotals(host_);

        // Listeners are set after the initial setProgress calls, so loading the saved widths does
        // not fire them; each gets this object and reaches the dialog through host_.
        host_.colWidthSlider1.setOnSeekBarChangeListener(new AgndWidthSeekBarListener(this));
        host_.colWidthSlider2.setOnSeekBarChangeListener(new DescWidthSeekBarListener(this));
        host_.colWidthSlider3.setOnSeekBarChangeListener(new AssignedWidthSeekBarListener(this));
        host_.colWidthSlider4.setOnSeekBarChangeListener(new DueDateWidthSeekBarListener(this));
        host_.colWidthSlider5.setOnSeekBarChangeListener(new StatusWidthSeekBarListener(this));
        host_.colWidthSlider6.setOnSeekBarChangeListener(new CommentsWidthSeekBarListener(this));
        // The positive button's View listener replaces the default close, so the confirm
        // listener decides whether the dialog closes.
        host_.dialog.getButton(DialogInterface.BUTTON_POSITIVE).
            setOnClickListener(new ColumnWeightConfirmListener(this));

        // The neutral button, used for presets, also stays open unless its listener
        // closes it.
        host_.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).
            setOnClickListener(new PresetClickListener(this));
    }

    /**
     * Column-width dialog owner shared with every listener made here; they read and write its
     * views through this field.
     */
    final ActnColumnWidthDialog host_;
}
