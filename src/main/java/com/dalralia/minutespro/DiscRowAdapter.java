/*
 * Binds discussion rows from a cursor into the disc_row layout for a drag-sort list. Each getView
 * restyles the description and agenda-description TextViews through AppUtils.styleText. The text
 * size comes from the owning MtgEdit, and the column widths come from its settings on every call.
 * The layout params given to the constructor are shared by all rows.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

final class DiscRowAdapter
  extends SimpleDragSortCursorAdapter
{
  final MtgEdit owner;
  /**
   * Params for the agenda-description column, set once and passed with every row.
   */
  private final ViewGroup.LayoutParams agndDescParams;
  /**
   * Params for the description column, set once and passed with every row.
   */
  private final ViewGroup.LayoutParams descParams;
  
  DiscRowAdapter(MtgEdit owner, Context context, Cursor cursor, String[] from, int[] to, ViewGroup.LayoutParams descParams, ViewGroup.LayoutParams agndDescParams)
  {
    super(context, R.layout.disc_row, cursor, from, to);
    this.owner = owner;
    this.descParams = descParams;
    this.agndDescParams = agndDescParams;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View row = super.getView(position, convertView, parent);
    // Restyling on every call means recycled rows follow the current text size and column widths.
    AppUtils.styleText((TextView)row.findViewById(R.id.disc_row_desc), this.owner.textSize, this.owner.settings.getDiscDescColWidth(), this.descParams, "");
    AppUtils.styleText((TextView)row.findViewById(R.id.disc_row_agnddesc), this.owner.textSize, this.owner.settings.getDiscAgndColWidth(), this.agndDescParams, "");
    return row;
  }
}
