/*
 * Shows contacts as rows with a name line plus email, desg, org and dept lines, hiding any of
 * those four that is empty. The list given to the constructor is held as items and is also the
 * base ArrayAdapter's backing list. That is why the clear and add calls made by ContactNameFilter
 * change what getCount, getItem and getView read.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Adapter for the list of contacts,
//	which can be filtered by the start of the contact name.

public final class ContactNameAdapter extends ArrayAdapter implements Filterable {
    
	private Activity activity;
    List items;
    /**
     * Null until the first filtering pass, when ContactNameFilter copies items into it; later
     * passes search this copy rather than the already filtered items.
     */
    ArrayList allItems;
    private ContactNameFilter filter;
    private float smallTextSize;
    private float nameTextSize;
    
    public ContactNameAdapter( Activity activity, ArrayList items ) {
           super( activity, R.layout.ac_name_list, items );
           
           this.items = items;
           this.activity = activity;
           // Both sizes are read once here rather than for every row in getView.
           smallTextSize = AppUtils.getTextSize( activity, 0 );
           nameTextSize = AppUtils.getTextSize( activity, 1 );
           
    }
    

    public final int getCount() {
           // Counts the shown list directly, and a null list counts as zero rows.
           return items != null ? items.size() : 0;
    }


	public final Filter getFilter() {
		// Created on the first request and then reused, so every filtering pass goes through the
		// same ContactNameFilter.
		if ( filter == null )
			filter = new ContactNameFilter( this );
		return filter;
	}


    public final Object getItem( int position ) {
           return ( ContactItem )items.get( position );
    }


    public final View getView( int position, View convertView, ViewGroup parent ) {
           ContactViewHolder viewHolder;

           // A null convertView means no recycled row is available, so one is inflated, its text
           // views are sized, and they are cached in a holder. A recycled row already carries its
           // holder in the tag.
           if ( convertView == null ) {
                  LayoutInflater inflater =
                		  ( LayoutInflater )activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                  convertView =
                		  inflater.inflate( R.layout.ac_name_list, ( ViewGroup )activity.findViewById( R.id.ac_name_row ) );
                  viewHolder = new ContactViewHolder();
                  viewHolder.nameView = ( TextView )convertView.findViewById( R.id.ac_name );
                  // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are taken as pixels.
                  viewHolder.nameView.setTextSize( 0, nameTextSize );

                  viewHolder.emailView = ( TextView )convertView.findViewById( R.id.ac_email );
                  viewHolder.emailView.setTextSize( 0, smallTextSize );

                  viewHolder.desgView = ( TextView )convertView.findViewById( R.id.ac_desg );
                  viewHolder.desgView.setTextSize( 0, smallTextSize );
                  viewHolder.orgView = ( TextView )convertView.findViewById( R.id.ac_org );
                  viewHolder.orgView.setTextSize( 0, smallTextSize );
                  viewHolder.deptView = ( TextView )convertView.findViewById( R.id.ac_dept );
                  viewHolder.deptView.setTextSize( 0, smallTextSize );

                  convertView.setTag( viewHolder );
           }
           else {
                  viewHolder = ( ContactViewHolder )convertView.getTag();
           }
           
           ContactItem item = ( ContactItem )items.get( position );
           
           // A null item skips binding, so the row keeps whatever text a recycled view last held.
           if ( item != null ) {
                  
            viewHolder.nameView.setText( item.getName() );
            
            viewHolder.emailView.setText( item.getEmail() );
            // An empty field is set GONE so it takes no space. The other branch sets VISIBLE again
            // because a recycled row may have been hidden for an earlier contact.
            if ( item.getEmail().equals( "" ) )
                viewHolder.emailView.setVisibility( View.GONE );
            else
                viewHolder.emailView.setVisibility( View.VISIBLE );
            
            viewHolder.desgView.setText( item.getDesg() );
            if ( item.getDesg().equals( "" ) )
                viewHolder.desgView.setVisibility( View.GONE );
            else
                viewHolder.desgView.setVisibility( View.VISIBLE );
            
            viewHolder.orgView.setText( item.getOrg() );
            if ( item.getOrg().equals( "" ) )
                viewHolder.orgView.setVisibility( View.GONE );
            else
                viewHolder.orgView.setVisibility( View.VISIBLE );
            
            viewHolder.deptView.setText( item.getDept() );
            if ( item.getDept().equals( "" ) )
                viewHolder.deptView.setVisibility( View.GONE );
            else
                viewHolder.deptView.setVisibility( View.VISIBLE );
           }
           return convertView;
    }
}
