/*
 * Writes "HTML" into the host dialog's exportFormat when the HTML radio button becomes checked.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class FormatHtmlListener implements CompoundButton.OnCheckedChangeListener
{
   final ExportFormatShowListener parent;

   FormatHtmlListener(ExportFormatShowListener parent)
   {
      this.parent = parent;
   }


   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
   {
      // The unchecking callback is ignored, so the value last set stays.
      if (isChecked)
      {
         parent.host.exportFormat = "HTML";
      }
   }
}
