/*
 * Builds the discussion column width dialog from the disc_adjust_cols layout and hands the wiring
 * of sliders, labels and buttons to ColumnDialogShowListener, which receives this object. Only
 * settings and scale are set in the constructor, and dialog is set by show(). The other fields are
 * package-visible and are not assigned in this class.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Width dialog for the two discussion columns. Each width is a percent, and the two must add up to
 * 100 before they are saved.
 */
public final class DiscColumnWidthDialog {
	
	TextView descLevel;
	
	TextView agndLevel;
	
	/**
	 * Null until show() creates it. Each call to show() replaces it with a new dialog.
	 */
	AlertDialog dialog;
	
	TextView levelTotal;
	
	/**
	 * Text size from AppUtils.getTextSize for this activity, read once in the constructor.
	 */
	float scale;
	
	SeekBar descSeekBar;
	
	SeekBar agndSeekBar;
	
	/**
	 * The constructor assigns it at once, so the null initializer never lasts past construction.
	 */
	AppSettings settings = null;

	Activity activity;

	public DiscColumnWidthDialog(Activity activity1) {
		this.activity = activity1;
		settings = new AppSettings(activity);
		scale = AppUtils.getTextSize(activity, 0);
	}

	public final void show() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.disc_adjust_cols, (ViewGroup) activity.findViewById(R.id.disc_adjust_cols));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
		// The Save and Default listeners given here do nothing. The real handlers are put on the
		// buttons in ColumnDialogShowListener.onShow.
		builder.setTitle("Adjust the column widths as desired").setMessage("Use the sliders below to adjust the % width of the columns. The Sum should be 100.")
		.setView(layout).setCancelable(false).setPositiveButton("Save", new ColumnSaveListener(DiscColumnWidthDialog.this))
		.setNeutralButton("Default", new ColumnDefaultListener(DiscColumnWidthDialog.this)).setNegativeButton("Cancel", new ColumnCancelListener(DiscColumnWidthDialog.this));
		dialog = builder.create();
		// Must be set before show(), because show() is what fires onShow.
		dialog.setOnShowListener(new ColumnDialogShowListener(DiscColumnWidthDialog.this));
		dialog.show();
		// Done after show(), so the dialog fills the screen both ways.
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * Returns true only if it closed a dialog that was showing. Before show() dialog is null, so
	 * it returns false.
	 */
	public final boolean dismissIfShowing() {
		boolean showing = dialog != null && dialog.isShowing();
		if (showing) {
			dialog.cancel();
		}
		return showing;
	}
}
