/*
 * Binds contact rows from a cursor through SimpleCursorAdapter's column-to-view mapping, then
 * restyles the five text cells of each row. Each cell gets the screen's textSize, its column width
 * from settings and its own LayoutParams, all applied through AppUtils.styleText.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class ManageContactsAdapter extends SimpleCursorAdapter
{
    final ManageContacts contacts;
    /**
     * There is one LayoutParams object per column, supplied by the caller and shared by every row
     * this adapter produces rather than built per row.
     */
    private final ViewGroup.LayoutParams nameParams;
    private final ViewGroup.LayoutParams emailParams;
    private final ViewGroup.LayoutParams designationParams;
    private final ViewGroup.LayoutParams organizationParams;
    private final ViewGroup.LayoutParams departmentParams;
    
    ManageContactsAdapter(final ManageContacts contacts, final Context context, final Cursor cursor, final String[] from, final int[] to, final ViewGroup.LayoutParams nameParams, final ViewGroup.LayoutParams emailParams, final ViewGroup.LayoutParams designationParams, final ViewGroup.LayoutParams organizationParams, final ViewGroup.LayoutParams departmentParams) {
        // Every row is inflated from manage_contacts_row. from and to pair cursor columns with
        // view ids, as SimpleCursorAdapter expects.
        super(context, R.layout.manage_contacts_row, cursor, from, to);
        this.contacts = contacts;
        this.nameParams = nameParams;
        this.emailParams = emailParams;
        this.designationParams = designationParams;
        this.organizationParams = organizationParams;
        this.departmentParams = departmentParams;
    }
    
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // The base class creates or recycles the row and binds the cursor text first. Styling
        // comes afterwards, so a recycled row is restyled each time it is shown.
        final View row = super.getView(position, convertView, parent);
        // Column widths are read from settings on every call, so a changed width appears on the
        // next redraw without building a new adapter.
        AppUtils.styleText((TextView)row.findViewById(R.id.manage_contacts_name), this.contacts.textSize, this.contacts.settings.getNameColumnWidth(), this.nameParams, "");
        AppUtils.styleText((TextView)row.findViewById(R.id.manage_contacts_email), this.contacts.textSize, this.contacts.settings.getEmailColumnWidth(), this.emailParams, "");
        AppUtils.styleText((TextView)row.findViewById(R.id.manage_contacts_desg), this.contacts.textSize, this.contacts.settings.getDesignationColumnWidth(), this.designationParams, "");
        AppUtils.styleText((TextView)row.findViewById(R.id.manage_contacts_org), this.contacts.textSize, this.contacts.settings.getOrganizationColumnWidth(), this.organizationParams, "");
        AppUtils.styleText((TextView)row.findViewById(R.id.manage_contacts_dept), this.contacts.textSize, this.contacts.settings.getDepartmentColumnWidth(), this.departmentParams, "");
        return row;
    }
}
