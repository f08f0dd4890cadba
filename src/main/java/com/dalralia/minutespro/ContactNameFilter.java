package com.dalralia.minutespro;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

// Filter the contacts list by the start of the contact name.
// The adapter keeps a separate copy of all items,
//	so that if the filter criterion is changed (by typing further characters),
//	the originals can be retrieved rather than the current filtered array used.

final class ContactNameFilter extends Filter {
	final ContactNameAdapter adapter;

	ContactNameFilter( ContactNameAdapter owner ) {
		super();
		adapter = owner;
	}

	/**
	 * Runs off the main thread. The allItems snapshot is taken before any publishResults clears
	 * the adapter's list.
	 */
	protected final Filter.FilterResults performFiltering( CharSequence constraint ) {

		Filter.FilterResults results = new Filter.FilterResults();

		// Save the current list of contacts,
		//	if it hasn't been already:
		if ( adapter.allItems == null )
			adapter.allItems = new ArrayList( adapter.items );

		// An empty constraint restores every original contact.
		if ( constraint == null || constraint.length() == 0 ) {

			// If there is no text in the edit box,
			//	then use all of the original contacts;
			//	NB the original data is retrieved,
			//	rather than just displaying whatever is currently shown.
			ArrayList list = new ArrayList( adapter.allItems );
			results.values = list;
			results.count = list.size();
		}
		else {
			// Scan the original list,
			//	keeping items whose name starts with the typed characters.
			//	The match is case insensitive.
			ArrayList nList = new ArrayList();
			for ( int i = 0; i < adapter.allItems.size(); i++ ) {
				// Case-insensitive prefix match on the name only. "jo" matches "John" and "JOANNA"
				// but not "Mary Jones".
				if ( ( ( ContactItem )adapter.allItems.get( i ) ).getName()
						.toLowerCase( Locale.getDefault() )
						.startsWith( constraint.toString()
								.toLowerCase( Locale.getDefault() ) ) ) {
					nList.add( ( ContactItem )adapter.allItems.get( i ) );
				}
			}
			results.values = nList;
			results.count = nList.size();
		}
		return results;
	}

	@Override
	protected final void publishResults( CharSequence constraint, FilterResults results ) {
		// Re-display the list of items using the new selection to the adapter.
		// Clear the old items, add the new,
		//	and notify the adapter that the dataset has changed
		//	(or been invalidated, if there are no items).
		adapter.clear();
		// Null values leave the adapter cleared and unnotified.
		ArrayList values = ( ArrayList )results.values;
		if ( values != null ) {
			for ( int i = 0; i < values.size(); i++ )
				adapter.add( ( ContactItem )values.get( i ) );
			// An empty result is reported as invalidated rather than changed.
			if ( results.count > 0 )
				adapter.notifyDataSetChanged();
			else
				adapter.notifyDataSetInvalidated();
		}
	}
}
