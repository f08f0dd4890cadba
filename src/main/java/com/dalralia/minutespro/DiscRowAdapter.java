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
  private final ViewGroup.LayoutParams agndDescParams;
  private final ViewGroup.LayoutParams descParams;
  
  /**
   * The layout params pair in order: the first with the description column, the second with the
   * agenda description column.
   */
  DiscRowAdapter(MtgEdit paramMtgEdit, Context paramContext, Cursor paramCursor, String[] paramArrayOfString, int[] paramArrayOfInt, ViewGroup.LayoutParams paramLayoutParams1, ViewGroup.LayoutParams paramLayoutParams2)
  {
    super(paramContext, R.layout.disc_row, paramCursor, paramArrayOfString, paramArrayOfInt);
    this.owner = paramMtgEdit;
    this.descParams = paramLayoutParams1;
    this.agndDescParams = paramLayoutParams2;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The base class binds first; the column formatting then overrides any recycled row state. The
    // text size is the owner's current value at bind time.
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    AppUtils.styleText((TextView)localView.findViewById(R.id.disc_row_desc), this.owner.textSize, this.owner.settings.getDiscDescColWidth(), this.descParams, "");
    AppUtils.styleText((TextView)localView.findViewById(R.id.disc_row_agnddesc), this.owner.textSize, this.owner.settings.getDiscAgndColWidth(), this.agndDescParams, "");
    return localView;
  }
}
