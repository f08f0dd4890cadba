/*
 * Builds and shows a full-screen, non-cancelable dialog for the contact column widths. It keeps
 * the dialog, activity, settings and scaled text size as shared state for the listeners that hold
 * this object. show() inflates the layout, wires the three buttons and registers
 * ContactColumnsShowListener, then sizes the window. dismissIfShowing lets the owning screen close
 * the dialog, for example when it is itself leaving.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog for the percentage widths of the five contact columns. The label and slider fields stay
 * null until ContactColumnsShowListener fills them when the dialog shows.
 */
public final class ContactColumnWidthDialog {
    TextView nameLevel;
    TextView emailLevel;
    TextView desgLevel;
    TextView orgLevel;
    TextView deptLevel;

    TextView totalLevel;
    /**
     * A pixel size from AppUtils.getTextSize with 0, read once here and applied to every header
     * and label when the dialog shows.
     */
    float textSize;
    SeekBar nameSeekBar;
    SeekBar emailSeekBar;
    SeekBar desgSeekBar;
    SeekBar orgSeekBar;
    SeekBar deptSeekBar;
    Activity activity;
    AlertDialog dialog;
    /**
     * Created in the constructor; it supplies the saved widths and the font type, and
     * ColumnConfirmListener and ColumnResetListener reach it through this object.
     */
    AppSettings settings = null;

    public ContactColumnWidthDialog(Activity activity) {
        this.activity = activity;
        this.settings = new AppSettings(activity);
        this.textSize = AppUtils.getTextSize(this.activity, 0);
    }

    public final void show() {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = ((LayoutInflater) this.activity.getSystemService("layout_inflater"));
        View layout = inflater.inflate(R.layout.manage_contacts_adjust_cols,
                (ViewGroup) this.activity.findViewById(R.id.manage_contacts_adjust_cols));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        // Not cancelable, so only the buttons close the dialog.
        builder.setTitle("Adjust the column widths as desired")
                .setMessage("Use the sliders below to adjust the % width of the columns. The Sum should be 100.")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("Save", new ContactColumnsSaveNoOpListener(this))
                .setNeutralButton("Default", new DefaultClickListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this));
        // Each call to show() builds a new AlertDialog and replaces the field, so dismissIfShowing
        // only sees the latest one.
        this.dialog = builder.create();
        // Must be set before show(), since its onShow finds the views, loads the saved widths and
        // rebinds the Save and Default buttons.
        this.dialog.setOnShowListener(new ContactColumnsShowListener(this));
        this.dialog.show();
        Window window = this.dialog.getWindow();
        // Sized after show() so that the full-screen layout applies to the created window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns true only if an open dialog was closed here. Returns false if it was never shown or
     * is already closed.
     */
    public final boolean dismissIfShowing() {
        if (this.dialog != null && this.dialog.isShowing()) {
            // cancel rather than dismiss, so a cancel listener, if one is set, also runs before
            // the dialog closes.
            this.dialog.cancel();
            return true;
        } else {
            return false;
        }
    }
}
