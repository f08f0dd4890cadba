package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class FormatDocListener implements CompoundButton.OnCheckedChangeListener
{
   final ExportFormatShowListener parent;

   FormatDocListener(ExportFormatShowListener parent)
   {
      this.parent = parent;
   }


   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
   {
      // The unchecked callback is ignored, so exportFormat holds whichever format was checked
      // last.
      if (isChecked)
      {
         parent.host.exportFormat = "DOC";
      }
   }
}
