package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class FormatPdfListener implements CompoundButton.OnCheckedChangeListener
{
   final ExportFormatShowListener parent;

   FormatPdfListener(ExportFormatShowListener parent)
   {
      this.parent = parent;
   }


   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
   {
      // Only the newly checked button writes exportFormat, so the latest choice always wins.
      if (isChecked)
      {
         parent.host.exportFormat = "PDF";
      }
   }
}
