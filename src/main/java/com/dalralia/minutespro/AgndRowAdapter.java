/*
 * Binds agenda rows from a cursor into the agnd_row layout for a drag-sort list. On each getView
 * it sets the description text size in pixels from the owning MtgEdit's textSize, so rows drawn
 * after a textSize change use the new size.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

final class AgndRowAdapter
  extends SimpleDragSortCursorAdapter
{
  final MtgEdit owner;
  
  AgndRowAdapter(MtgEdit owner, Context context, Cursor cursor, String[] from, int[] to)
  {
    super(context, R.layout.agnd_row, cursor, from, to);
    this.owner = owner;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // The cast requires the root of agnd_row to be a LinearLayout; any other root type throws
    // ClassCastException here.
    LinearLayout row = (LinearLayout)super.getView(position, convertView, parent);
    ((TextView)row.findViewById(R.id.agnd_row_desc)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.textSize);
    return row;
  }
}
