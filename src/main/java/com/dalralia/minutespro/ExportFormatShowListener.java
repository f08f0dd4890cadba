/*
 * When the export-format dialog is shown, gives its HTML, PDF and DOC radio buttons the host's
 * text size and attaches one listener per button. Each listener writes its format name into
 * host.exportFormat.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.RadioButton;

final class ExportFormatShowListener implements DialogInterface.OnShowListener
{
   final EmailAttachmentDialog host;

   ExportFormatShowListener(EmailAttachmentDialog host)
   {
      this.host = host;
   }

   @Override
   public final void onShow(DialogInterface dialog)
   {
      // The sizes use COMPLEX_UNIT_PX, so host.textSize is read as raw pixels and is not scaled
      // again.
      RadioButton htmlOpt = (RadioButton) host.dialog.findViewById(R.id.export_format_dialog_html);
      htmlOpt.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSize);
      // Each listener receives this object and reaches the dialog's state through parent.host.
      htmlOpt.setOnCheckedChangeListener(new FormatHtmlListener(this));
      RadioButton pdfOpt = (RadioButton) host.dialog.findViewById(R.id.export_format_dialog_pdf);
      pdfOpt.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSize);
      pdfOpt.setOnCheckedChangeListener(new FormatPdfListener(this));
      RadioButton docOpt = (RadioButton) host.dialog.findViewById(R.id.export_format_dialog_doc);
      docOpt.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSize);
      docOpt.setOnCheckedChangeListener(new FormatDocListener(this));
      // Checked only after the listeners are attached, so FormatPdfListener fires and exportFormat
      // starts as "PDF".
      pdfOpt.setChecked(true);
   }
}
