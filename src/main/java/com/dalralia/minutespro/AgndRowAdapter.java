package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

final class AgndRowAdapter
  extends SimpleDragSortCursorAdapter
{
  final MtgEdit owner;
  
  AgndRowAdapter(MtgEdit paramMtgEdit, Context paramContext, Cursor paramCursor, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super(paramContext, R.layout.agnd_row, paramCursor, paramArrayOfString, paramArrayOfInt);
    this.owner = paramMtgEdit;
  }
  
  /**
   * The agenda text size is set on every bind because row views are reused.
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LinearLayout localLinearLayout = (LinearLayout)super.getView(paramInt, paramView, paramViewGroup);
    ((TextView)localLinearLayout.findViewById(R.id.agnd_row_desc)).setTextSize(0, this.owner.textSize);
    return localLinearLayout;
  }
}
