package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Does its work in onShow because the dialog's findViewById finds the inflated layout's views only
 * once the dialog exists. Fills the owner's label and slider fields, which the progress listeners
 * later read.
 */
final class ColumnDialogShowListener3 implements DialogInterface.OnShowListener {
    final ColumnWidthDialog3 dialog;

    ColumnDialogShowListener3(ColumnWidthDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The headers get the same scaled size, bold style and font scale as the value labels
        // below.
        TextView nameHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name_header);
        AppUtils.applyTextScale(nameHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        TextView emailHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email_header);
        AppUtils.applyTextScale(emailHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        TextView desgHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg_header);
        AppUtils.applyTextScale(desgHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        TextView orgHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org_header);
        AppUtils.applyTextScale(orgHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        TextView deptHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept_header);
        AppUtils.applyTextScale(deptHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());

        // The sliders start from the saved widths. They must be set before the level labels, which
        // read getProgress().
        this.dialog.nameSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name);
        this.dialog.nameSeekBar.setProgress(this.dialog.settings.getNameWidth());
        this.dialog.emailSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email);
        this.dialog.emailSeekBar.setProgress(this.dialog.settings.getEmailWidth());
        this.dialog.desgSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg);
        this.dialog.desgSeekBar.setProgress(this.dialog.settings.getDesgWidth());
        this.dialog.orgSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org);
        this.dialog.orgSeekBar.setProgress(this.dialog.settings.getOrgWidth());
        this.dialog.deptSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept);
        this.dialog.deptSeekBar.setProgress(this.dialog.settings.getDeptWidth());

        this.dialog.nameLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name_level);
        AppUtils.applyTextScale(this.dialog.nameLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.nameLevel.setText(String.valueOf(this.dialog.nameSeekBar.getProgress()));
        this.dialog.emailLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email_level);
        AppUtils.applyTextScale(this.dialog.emailLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.emailLevel.setText(String.valueOf(this.dialog.emailSeekBar.getProgress()));
        this.dialog.desgLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg_level);
        AppUtils.applyTextScale(this.dialog.desgLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.desgLevel.setText(String.valueOf(this.dialog.desgSeekBar.getProgress()));
        this.dialog.orgLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org_level);
        AppUtils.applyTextScale(this.dialog.orgLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.orgLevel.setText(String.valueOf(this.dialog.orgSeekBar.getProgress()));
        this.dialog.deptLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept_level);
        AppUtils.applyTextScale(this.dialog.deptLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.deptLevel.setText(String.valueOf(this.dialog.deptSeekBar.getProgress()));
        // The total is the sum of the five sliders, e.g. 20+30+20+15+15 = 100. The message asks
        // for 100, but nothing here enforces it.
        this.dialog.totalLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_level_total);
        AppUtils.applyTextScale(this.dialog.totalLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontScale());
        this.dialog.totalLevel.setText(String.valueOf(this.dialog.nameSeekBar.getProgress() + this.dialog.emailSeekBar.getProgress() + this.dialog.desgSeekBar.getProgress() + this.dialog.orgSeekBar.getProgress() + this.dialog.deptSeekBar.getProgress()));

        // Listeners are attached only after the initial setProgress calls; otherwise those calls
        // would fire them while the level labels are still null. Replacing the Save and Default
        // buttons' own click listeners below also stops those buttons from closing the dialog by
        // themselves.
        this.dialog.nameSeekBar.setOnSeekBarChangeListener(new NameProgressListener(this));
        this.dialog.emailSeekBar.setOnSeekBarChangeListener(new EmailProgressListener(this));
        this.dialog.desgSeekBar.setOnSeekBarChangeListener(new DesgProgressListener(this));
        this.dialog.orgSeekBar.setOnSeekBarChangeListener(new OrgProgressListener(this));
        this.dialog.deptSeekBar.setOnSeekBarChangeListener(new ColumnSeekBarListener(this));
        (this.dialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE)).setOnClickListener(new ColumnConfirmListener(this));
        (this.dialog.dialog.getButton(AlertDialog.BUTTON_NEUTRAL)).setOnClickListener(new ColumnResetListener(this));
    }
}
