/*
 * Draws a thin black rectangle around a PDF table's full outer edge once iText has laid out the
 * table.
 */
package com.dalralia.minutespro;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

public final class TableBorderEvent implements PdfPTableEvent
{
   final EmailAttachmentDialog owner;

   public TableBorderEvent(EmailAttachmentDialog owner)
   {
      this.owner = owner;
   }

   @Override
   public final void tableLayout(PdfPTable table, float[][] width, float[] height, int headers, int rowStart, PdfContentByte[] canvases)
   {
      // Index 3 is iText's text canvas, which is drawn over the cell backgrounds and lines.
      PdfContentByte cb = canvases[3];
      float[] corners = width[0];
      cb.saveState();
      cb.setLineWidth(0.5f);
      cb.setRGBColorStroke(0, 0, 0);
      // width[0] holds the first row's column x positions, and height holds row y positions from
      // top to bottom. For example, x {36, 559} and y {800, 700} give a rectangle at (36, 700),
      // 523 wide and 100 tall.
      cb.rectangle(corners[0],
                        height[height.length - 1],
                        corners[corners.length - 1] - corners[0],
                        height[0] - height[height.length - 1]);
      cb.stroke();
      // Restoring the state keeps the line width and colour from leaking into later drawing on
      // this canvas.
      cb.restoreState();
   }
}
