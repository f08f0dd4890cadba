/*
 * Builds and shows a full-screen AlertDialog for setting six column widths as percentages. show
 * inflates actn_adjust_cols, binds the Save, Default and Cancel buttons to their listeners and
 * registers AdjustColumnsDialogShowListener with this object. The slider and label fields are
 * never assigned in this class, but updateTotals needs them set before it runs. dismiss cancels
 * the dialog only if it is on screen.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog with six sliders for column width percentages and a label showing their running sum.
 */
public final class ActnColumnWidthDialog
{
   /**
    * Package-private so the listeners given this object can reach the labels and sliders; until
    * something outside this class assigns them, they are null.
    */
   TextView columnLabel1, columnLabel2, columnLabel3, columnLabel4, columnLabel5, columnLabel6;
   SeekBar  colWidthSlider1, colWidthSlider2, colWidthSlider3, colWidthSlider4, colWidthSlider5, colWidthSlider6;
   TextView totalText;
   AlertDialog dialog;
   Activity activity;
   float textScale;

   AppSettings prefs = null;

   public ActnColumnWidthDialog(Activity ctx)
   {
      activity = ctx;
      prefs = new AppSettings(activity);
      textScale = AppUtils.getTextSize(activity, 0);
   }


   public final void show()
   {
      LayoutInflater factory = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      // The actn_adjust_cols view found in the activity is passed as the parent. If the activity
      // has no such view, findViewById returns null and the layout is inflated without a parent.
      View root = activity.findViewById(R.id.actn_adjust_cols);
      View dlgView = factory.inflate(R.layout.actn_adjust_cols, (ViewGroup) root);

      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // setCancelable(false) stops the back key and outside taps from closing the dialog, so one
      // of the three buttons must be pressed.
      builder.setTitle("Adjust the column widths as desired")
            .setMessage("Use the sliders below to adjust the % width of the columns. The Sum should be 100.")
            .setView(dlgView)
            .setCancelable(false)
            .setPositiveButton("Save", new ActnColumnsSaveNoOpListener(this))
            .setNeutralButton("Default", new ActnColumnsDefaultNoOpListener(this))
            .setNegativeButton("Cancel", new CancelOnClickListener(this));
      // The dialog is kept in a field so dismiss can reach it later; before show runs it is null,
      // and dismiss then returns false.
      dialog = builder.create();

      // Registered before show() so the listener runs for this showing.
      dialog.setOnShowListener(new AdjustColumnsDialogShowListener(this));
      dialog.show();
      // Set after show() so the full-screen size is applied to the window that is already
      // displayed.
      dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
   }


   /**
    * Shows the sum of all column widths selected on the sliders.
    */
   static void updateTotals(ActnColumnWidthDialog columnDialog)
   {
      // The sum of the six slider values, e.g. 20+20+15+15+15+15 = 100. This method only displays
      // the sum; it does not enforce the 100 the message asks for.
      int totalInt = columnDialog.colWidthSlider1.getProgress();
      totalInt += columnDialog.colWidthSlider2.getProgress();
      totalInt += columnDialog.colWidthSlider3.getProgress();
      totalInt += columnDialog.colWidthSlider4.getProgress();
      totalInt += columnDialog.colWidthSlider5.getProgress();
      totalInt += columnDialog.colWidthSlider6.getProgress();
      columnDialog.totalText.setText(String.valueOf(totalInt));
   }

   /**
    * Returns true only when a dialog exists and was showing. cancel() also runs any cancel
    * listener, unlike dismiss().
    */
   public final boolean dismiss()
   {
      boolean isShowing = false;
      if (dialog != null)
      {
         if (dialog.isShowing())
         {
            dialog.cancel();
            isShowing = true;
         }
      }
      return isShowing;
   }
}
