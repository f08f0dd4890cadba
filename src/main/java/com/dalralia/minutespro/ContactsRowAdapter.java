/*
 * Binds contact rows from a cursor into the manage_contacts_row layout. Each getView restyles the
 * five column TextViews through AppUtils.styleText: name, email, designation, organization and
 * department. The text size comes from the owning MtgEdit and each column width from its settings.
 * The layout params handed to the constructor are reused for their matching column on every row.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class ContactsRowAdapter
  extends SimpleCursorAdapter
{
  final MtgEdit owner;
  /**
   * One LayoutParams object per column, set once in the constructor; every row shares it when that
   * column is styled.
   */
  private final ViewGroup.LayoutParams deptParams;
  private final ViewGroup.LayoutParams desgParams;
  private final ViewGroup.LayoutParams emailParams;
  private final ViewGroup.LayoutParams nameParams;
  private final ViewGroup.LayoutParams orgParams;
  
  /**
   * The five trailing LayoutParams arguments map in order to name, email, designation,
   * organization and department.
   */
  ContactsRowAdapter(MtgEdit paramMtgEdit, Context paramContext, Cursor paramCursor, String[] paramArrayOfString, int[] paramArrayOfInt, ViewGroup.LayoutParams paramLayoutParams1, ViewGroup.LayoutParams paramLayoutParams2, ViewGroup.LayoutParams paramLayoutParams3, ViewGroup.LayoutParams paramLayoutParams4, ViewGroup.LayoutParams paramLayoutParams5)
  {
    super(paramContext, R.layout.manage_contacts_row, paramCursor, paramArrayOfString, paramArrayOfInt);
    this.owner = paramMtgEdit;
    this.nameParams = paramLayoutParams1;
    this.emailParams = paramLayoutParams2;
    this.desgParams = paramLayoutParams3;
    this.orgParams = paramLayoutParams4;
    this.deptParams = paramLayoutParams5;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    // Widths are read from settings on every call, so recycled rows pick up the current text size
    // and column widths rather than the ones they were first styled with.
    AppUtils.styleText((TextView)localView.findViewById(R.id.manage_contacts_name), this.owner.textSize, this.owner.settings.getNameColumnWidth(), this.nameParams, "");
    AppUtils.styleText((TextView)localView.findViewById(R.id.manage_contacts_email), this.owner.textSize, this.owner.settings.getEmailColumnWidth(), this.emailParams, "");
    AppUtils.styleText((TextView)localView.findViewById(R.id.manage_contacts_desg), this.owner.textSize, this.owner.settings.getDesignationColumnWidth(), this.desgParams, "");
    AppUtils.styleText((TextView)localView.findViewById(R.id.manage_contacts_org), this.owner.textSize, this.owner.settings.getOrganizationColumnWidth(), this.orgParams, "");
    AppUtils.styleText((TextView)localView.findViewById(R.id.manage_contacts_dept), this.owner.textSize, this.owner.settings.getDepartmentColumnWidth(), this.deptParams, "");
    return localView;
  }
}
