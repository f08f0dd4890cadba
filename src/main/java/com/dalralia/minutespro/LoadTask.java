package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

// Loads the name suggestions for the assigned-to field of MtgActn in the background:
//	the stored contacts and, when the setting asks for it, the device's contacts.
//	A device contact has no stored id yet, so its name carries a trailing "***".

final class LoadTask extends AsyncTask<Void, Void, ArrayList> {

	private MtgActn activity;
	private ContactDao contactDao;
	private final Context appContext;
	private final boolean withDevice;

	LoadTask( MtgActn activity, ContactDao contactDao, boolean withDevice ) {
		this.activity = activity;
		this.contactDao = contactDao;
		this.appContext = activity.getApplicationContext();
		this.withDevice = withDevice;
	}

	final void attach( MtgActn activity, ContactDao contactDao ) {
		this.activity = activity;
		this.contactDao = contactDao;
	}

	final void detach() {
		activity = null;
		contactDao = null;
	}

	@Override
	protected final ArrayList doInBackground( Void... params ) {
		return loadContacts( appContext, contactDao, withDevice );
	}

	@Override
	protected final void onPostExecute( ArrayList items ) {
		if ( activity != null )
			activity.setAssignedAdapter( new ContactNameAdapter( activity, items ) );
	}

	// The stored contacts by name, then the device contacts whose names are not stored.
	static ArrayList loadContacts( Context context, ContactDao contactDao, boolean withDevice ) {
		ArrayList items = new ArrayList();
		HashSet names = new HashSet();
		Cursor contacts = contactDao.searchContacts( "%", "%", "%", "%", "%", "name COLLATE NOCASE" );
		while ( contacts.moveToNext() ) {
			items.add( new ContactItem( contacts.getLong( 0 ), contacts.getString( 1 ), contacts.getString( 2 ),
					contacts.getString( 3 ), contacts.getString( 4 ), contacts.getString( 5 ) ) );
			names.add( contacts.getString( 1 ) );
		}
		contacts.close();
		if ( withDevice )
			addDeviceContacts( context, items, names );
		return items;
	}

	// Name, first email and organization details of each device contact.
	//	Without the contacts permission no device contacts are added.
	static void addDeviceContacts( Context context, ArrayList items, HashSet skipNames ) {
		String emailType = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
		String orgType = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
		Cursor data;
		try {
			data = context.getContentResolver().query( ContactsContract.Data.CONTENT_URI,
					new String[] { ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
							ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1,
							ContactsContract.CommonDataKinds.Organization.TITLE,
							ContactsContract.CommonDataKinds.Organization.DEPARTMENT },
					ContactsContract.Data.MIMETYPE + " IN (?,?,?)",
					new String[] { ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, emailType, orgType },
					ContactsContract.Data.DISPLAY_NAME );
		}
		catch ( SecurityException e ) {
			return;
		}
		if ( data == null )
			return;
		// Per contact id: name, email, designation, organization, department
		LinkedHashMap found = new LinkedHashMap();
		while ( data.moveToNext() ) {
			String name = data.getString( 1 );
			if ( name == null || skipNames.contains( name ) )
				continue;
			String[] details = ( String[] )found.get( data.getLong( 0 ) );
			if ( details == null ) {
				details = new String[] { name, "", "", "", "" };
				found.put( data.getLong( 0 ), details );
			}
			if ( emailType.equals( data.getString( 2 ) ) && "".equals( details[1] ) )
				details[1] = data.getString( 3 );
			else if ( orgType.equals( data.getString( 2 ) ) ) {
				details[2] = data.getString( 4 );
				details[3] = data.getString( 3 );
				details[4] = data.getString( 5 );
			}
		}
		data.close();
		for ( Object value : found.values() ) {
			String[] details = ( String[] )value;
			items.add( new ContactItem( 0L, details[0] + "***", details[1], details[2], details[3], details[4] ) );
		}
	}
}
