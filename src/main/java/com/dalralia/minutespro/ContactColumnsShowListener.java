/*
 * Finishes the contact column dialog once it is on screen. It styles the five headers, loads each
 * slider from its saved width, and fills the per-column labels and the total. It then attaches the
 * change listeners and takes over the Save and Default buttons. The five progress listeners and
 * the two button listeners each receive this object and reach the shared views through its dialog
 * field, so this method must complete before any of them can run. Every header and label gets the
 * owner's text size, bold style and the settings' font type.
 */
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
final class ContactColumnsShowListener implements DialogInterface.OnShowListener {
    /**
     * The owning dialog object. Its view fields are written here and later read by the listeners.
     */
    final ContactColumnWidthDialog dialog;

    ContactColumnsShowListener(ContactColumnWidthDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs each time a dialog built by show() appears, so the fields always point at the views of
     * the newest dialog.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The headers get the same scaled size, bold style and font scale as the value labels
        // below.
        TextView nameHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name_header);
        AppUtils.styleText(nameHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        TextView emailHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email_header);
        AppUtils.styleText(emailHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        TextView desgHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg_header);
        AppUtils.styleText(desgHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        TextView orgHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org_header);
        AppUtils.styleText(orgHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        TextView deptHeading = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept_header);
        AppUtils.styleText(deptHeading, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());

        // The sliders start from the saved widths. They must be set before the level labels, which
        // read getProgress().
        this.dialog.nameSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name);
        // SeekBar.setProgress clamps to the slider's range, so a saved width outside it is shown
        // clamped.
        this.dialog.nameSeekBar.setProgress(this.dialog.settings.getNameColumnWidth());
        this.dialog.emailSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email);
        this.dialog.emailSeekBar.setProgress(this.dialog.settings.getEmailColumnWidth());
        this.dialog.desgSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg);
        this.dialog.desgSeekBar.setProgress(this.dialog.settings.getDesignationColumnWidth());
        this.dialog.orgSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org);
        this.dialog.orgSeekBar.setProgress(this.dialog.settings.getOrganizationColumnWidth());
        this.dialog.deptSeekBar = (SeekBar) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept);
        // All five sliders are loaded before any label is filled, so the total computed below
        // already sees every saved width.
        this.dialog.deptSeekBar.setProgress(this.dialog.settings.getDepartmentColumnWidth());

        this.dialog.nameLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_name_level);
        AppUtils.styleText(this.dialog.nameLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        // Each label shows the progress read back from its slider, which is the clamped value
        // rather than the raw saved one.
        this.dialog.nameLevel.setText(String.valueOf(this.dialog.nameSeekBar.getProgress()));
        this.dialog.emailLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_email_level);
        AppUtils.styleText(this.dialog.emailLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        this.dialog.emailLevel.setText(String.valueOf(this.dialog.emailSeekBar.getProgress()));
        this.dialog.desgLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_desg_level);
        AppUtils.styleText(this.dialog.desgLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        this.dialog.desgLevel.setText(String.valueOf(this.dialog.desgSeekBar.getProgress()));
        this.dialog.orgLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_org_level);
        AppUtils.styleText(this.dialog.orgLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        this.dialog.orgLevel.setText(String.valueOf(this.dialog.orgSeekBar.getProgress()));
        this.dialog.deptLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_dept_level);
        AppUtils.styleText(this.dialog.deptLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        this.dialog.deptLevel.setText(String.valueOf(this.dialog.deptSeekBar.getProgress()));
        // The total is the sum of the five sliders, e.g. 20+30+20+15+15 = 100. The message asks
        // for 100, but nothing here enforces it.
        this.dialog.totalLevel = (TextView) this.dialog.dialog.findViewById(R.id.contacts_adjust_cols_level_total);
        AppUtils.styleText(this.dialog.totalLevel, this.dialog.textSize, Typeface.BOLD, null, this.dialog.settings.getFontType());
        // The same five-way sum is recomputed by the progress listeners on every change, so this
        // is only the starting value.
        this.dialog.totalLevel.setText(String.valueOf(this.dialog.nameSeekBar.getProgress() + this.dialog.emailSeekBar.getProgress() + this.dialog.desgSeekBar.getProgress() + this.dialog.orgSeekBar.getProgress() + this.dialog.deptSeekBar.getProgress()));

        // Listeners are attached only after the initial setProgress calls; otherwise those calls
        // would fire them while the level labels are still null. Replacing the Save and Default
        // buttons' own click listeners below also stops those buttons from closing the dialog by
        // themselves.
        this.dialog.nameSeekBar.setOnSeekBarChangeListener(new NameProgressListener(this));
        // Each slider gets its own listener class. DeptProgressListener, for one, relabels its
        // column and recomputes the same total shown here.
        this.dialog.emailSeekBar.setOnSeekBarChangeListener(new EmailProgressListener(this));
        this.dialog.desgSeekBar.setOnSeekBarChangeListener(new DesgProgressListener(this));
        this.dialog.orgSeekBar.setOnSeekBarChangeListener(new OrgProgressListener(this));
        this.dialog.deptSeekBar.setOnSeekBarChangeListener(new DeptProgressListener(this));
        (this.dialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE)).setOnClickListener(new ColumnConfirmListener(this));
        (this.dialog.dialog.getButton(AlertDialog.BUTTON_NEUTRAL)).setOnClickListener(new ColumnResetListener(this));
    }
}
