/*
 * Page-end hook for PDF generation that draws a header band above each page's body and a footer
 * below it. The header is a table whose layout depends on the two logo settings: three columns
 * split 15/70/15 when either logo is on, otherwise one column holding only the title. The title,
 * suffixes, fonts, footer template and date and time text all come from the owning dialog and are
 * read again at every page end. Any failure is rethrown as the PDF library's unchecked
 * ExceptionConverter, since onEndPage cannot throw checked exceptions.
 */
package com.dalralia.minutespro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import harmony.java.awt.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;

final class PdfPageDecorator extends PdfPageEventHelper {
    final EmailAttachmentDialog dialog;

    PdfPageDecorator(EmailAttachmentDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onEndPage(PdfWriter writer, Document doc) {
        Bitmap bitmap2;
        ByteArrayOutputStream byteArrayOutputStream;
        Image image2;
        float scalePercent;

        try {
            boolean isLeftLogoAvailable = dialog.settings.isLeftImageEnabled();
            boolean isRightLogoAvailable = dialog.settings.isRightImageEnabled();
            PdfPTable logoTable;
            if (isLeftLogoAvailable || isRightLogoAvailable) {
                // These are relative widths: on a 500-point table each logo column gets 75 points
                // and the title 350.
                logoTable = new PdfPTable(new float[] { 0.15F, 0.7F, 0.15F });
            } else {
                logoTable = new PdfPTable(1);
            }
            if (isLeftLogoAvailable) {
                // The value "default", or a path to a missing file, falls back to the bundled
                // default logo.
                if (dialog.settings.getLeftImage().equals("default")
                        || !(new File(dialog.settings.getLeftImage())).exists()) {
                    bitmap2 = BitmapFactory.decodeResource(dialog.context
                            .getResources(), R.drawable.default_logo);
                } else {
                    bitmap2 = BitmapFactory.decodeFile(dialog.settings.getLeftImage());
                }
                // The bitmap is re-encoded as JPEG at quality 100 into memory, so the PDF library
                // can build its Image from the bytes.
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 100,
                        byteArrayOutputStream);
                image2 = Image.getInstance(byteArrayOutputStream
                        .toByteArray());
                scalePercent = EmailAttachmentDialog.logoScalePercent(dialog,
                        image2);
                image2.scalePercent(scalePercent);
                // false keeps the image at its scaled size instead of stretching it to fit the
                // cell.
                PdfPCell imageCell = new PdfPCell(image2, false);
                // Every header cell gets the same 1-point black bottom border, and together they
                // draw one rule under the whole band.
                imageCell.setBorder(Rectangle.BOTTOM);
                imageCell.setBorderColorBottom(Color.black);
                imageCell.setBorderWidthBottom(1);
                imageCell.setPaddingBottom(5);
                imageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                logoTable.addCell(imageCell);
            } else if (isRightLogoAvailable) {
                Paragraph spacerPara = new Paragraph(" ");
                PdfPCell spacerCell = new PdfPCell(spacerPara);
                spacerCell.setBorder(Rectangle.BOTTOM);
                spacerCell.setBorderColorBottom(Color.black);
                spacerCell.setBorderWidthBottom(1);
                spacerCell.setPaddingBottom(5);
                logoTable.addCell(spacerCell);
            }
            // Titles over 110 characters are cut to 110 and given "...", so a 150-character title
            // prints as 113 characters.
            String headerText = dialog.title.length() > 110 ? (new StringBuilder(
                    String.valueOf(dialog.title.substring(0, 110))))
                    .append("...").toString() : dialog.title;
            Paragraph headerPara;
            PdfPCell headerCell;
            // Only the report type "meeting" takes the getDefaultExportMinutes suffix; any other
            // value takes getDefaultExportAgnd.
            if (dialog.reportType.equals("meeting")) {
                headerPara = new Paragraph((new StringBuilder(
                        String.valueOf(headerText))).append(" - ")
                        .append(dialog.settings.getDefaultExportMinutes()).toString(),
                        dialog.headerFont);
            } else {
                headerPara = new Paragraph((new StringBuilder(
                        String.valueOf(headerText))).append(" - ")
                        .append(dialog.settings.getDefaultExportAgnd()).toString(),
                        dialog.headerFont);
            }
            headerCell = new PdfPCell(headerPara);
            headerCell.setBorder(Rectangle.BOTTOM);
            headerCell.setBorderColorBottom(Color.black);
            headerCell.setBorderWidthBottom(1);
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
            headerCell.setPaddingBottom(5);
            logoTable.addCell(headerCell);
            if (isRightLogoAvailable) {
                if (dialog.settings.getRightImage().equals("default")
                        || !(new File(dialog.settings.getRightImage())).exists()) {
                    bitmap2 = BitmapFactory.decodeResource(dialog.context
                            .getResources(), R.drawable.default_logo);
                } else {
                    bitmap2 = BitmapFactory.decodeFile(dialog.settings.getRightImage());
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 100,
                        byteArrayOutputStream);
                image2 = Image.getInstance(byteArrayOutputStream
                        .toByteArray());
                scalePercent = EmailAttachmentDialog.logoScalePercent(dialog,
                        image2);
                image2.scalePercent(scalePercent);
                PdfPCell imageCell = new PdfPCell(image2, false);
                imageCell.setBorder(Rectangle.BOTTOM);
                imageCell.setBorderColorBottom(Color.black);
                imageCell.setBorderWidthBottom(1);
                imageCell.setPaddingBottom(5);
                imageCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                imageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                logoTable.addCell(imageCell);
            } else if (isLeftLogoAvailable) {
                Paragraph spacerPara = new Paragraph(" ");
                PdfPCell spacerCell = new PdfPCell(spacerPara);
                spacerCell.setBorder(Rectangle.BOTTOM);
                spacerCell.setBorderColorBottom(Color.black);
                spacerCell.setBorderWidthBottom(1);
                spacerCell.setPaddingBottom(5);
                logoTable.addCell(spacerCell);
            }
            Paragraph gapPara = new Paragraph("\n");
            PdfPCell gapCell = new PdfPCell(gapPara);
            gapCell.setBorder(Rectangle.NO_BORDER);
            gapCell.setPaddingBottom(5);
            if (isLeftLogoAvailable || isRightLogoAvailable) {
                // In the three-column table the gap cell must span all three columns to fill the
                // row; in the one-column table it already does.
                gapCell.setColspan(3);
            }
            logoTable.addCell(gapCell);
            // The width is the printable width between the side margins; for example, a 595-point
            // page with 36-point margins gives 523 points.
            logoTable.setTotalWidth(doc.getPageSize().getWidth()
                    - doc.leftMargin() - doc.rightMargin());
            // writeSelectedRows places the table's top edge at the given y. Adding the table
            // height to the top-margin line therefore puts the bottom edge exactly on that line,
            // so the band sits inside the top margin.
            logoTable.writeSelectedRows(0, -1, doc.leftMargin(),
                    doc.getPageSize().getHeight() - doc.topMargin()
                            + (logoTable.getTotalHeight()),
                    writer.getDirectContent());
            // The footer is a one-column table: a borderless gap row, then the message cell with a
            // rule along its top.
            PdfPTable footerTable = new PdfPTable(1);
            Paragraph footerGapPara = new Paragraph("\n");
            PdfPCell footerGapCell = new PdfPCell(footerGapPara);
            footerGapCell.setBorder(Rectangle.NO_BORDER);
            footerGapCell.setPaddingBottom(5);
            footerTable.addCell(footerGapCell);
            PdfPCell footerCell = new PdfPCell();
            footerCell.setBorder(Rectangle.TOP);
            footerCell.setBorderColorTop(Color.black);
            footerCell.setBorderWidthTop(1);
            footerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            Paragraph footerPara = new Paragraph("", dialog.footerFont);
            String footerMsg;
            footerMsg = dialog.settings.getDefaultFooter();
            // The #LabelDevice placeholder becomes one specific brand name when Build.BRAND
            // matches it, and "Android" otherwise.
            if (Build.BRAND.equals("BlackBerry")) {
                footerMsg = footerMsg.replace("#LabelDevice", "BlackBerry");
            } else {
                footerMsg = footerMsg.replace("#LabelDevice", "Android");
            }
            // The #date and #time placeholders take the dialog's preformatted text; replace
            // substitutes every occurrence.
            footerMsg = footerMsg.replace("#date", dialog.dateText);
            footerMsg = footerMsg.replace("#time", dialog.timeText);
            footerPara.add(footerMsg);
            footerPara.setAlignment(Element.ALIGN_CENTER);
            footerCell.addElement(footerPara);
            footerTable.addCell(footerCell);
            footerTable.setTotalWidth(doc.getPageSize().getWidth()
                    - doc.leftMargin() - doc.rightMargin());
            // Here y is the bottom margin, so the footer's top edge sits on the bottom-margin line
            // and the table hangs inside the margin below the body.
            footerTable.writeSelectedRows(0, -1, doc.leftMargin(),
                    doc.bottomMargin(), writer.getDirectContent());
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }
}
