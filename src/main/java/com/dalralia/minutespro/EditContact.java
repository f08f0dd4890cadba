package com.dalralia.minutespro;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adds a contact (extra part_id 0 or absent) or edits one. With the "Manage contacts" setting on,
 * the name box suggests the device's contacts.
 */
public class EditContact extends Activity {

	AutoCompleteTextView nameEdit;
	EditText emailEdit, designationEdit, organizationEdit, departmentEdit;
	String name = "", emailId = "", designation = "", organization = "", department = "";
	boolean isValid;
	private long contactId;
	private ContactDao contactDb;
	private AppSettings settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);
		setContentView(R.layout.edit_contact);
		final float textSize = AppUtils.getTextSize(this, 0);

		nameEdit = (AutoCompleteTextView) findViewById(R.id.edit_contact_name);
		emailEdit = (EditText) findViewById(R.id.edit_contact_email);
		designationEdit = (EditText) findViewById(R.id.edit_contact_desg);
		organizationEdit = (EditText) findViewById(R.id.edit_contact_org);
		departmentEdit = (EditText) findViewById(R.id.edit_contact_dept);
		final EditText[] boxes = { nameEdit, emailEdit, designationEdit, organizationEdit, departmentEdit };
		for (EditText box : boxes) {
			box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		((Button) findViewById(R.id.edit_contact_save)).setOnClickListener(new SaveContactListener(this));
		((Button) findViewById(R.id.edit_contact_save_new)).setOnClickListener(new ClearContactClickListener(this));
		((Button) findViewById(R.id.edit_contact_close)).setOnClickListener(new SaveAndFinishListener(this));

		contactDb = new ContactDao(this);
		contactDb.open();
		contactId = getIntent().getLongExtra("part_id", 0L);
		if (contactId > 0 && savedInstanceState == null) {
			final Cursor cursor = contactDb.findContact(contactId);
			if (cursor.getCount() > 0) {
				for (int i = 0; i < 5; i++) {
					boxes[i].setText(cursor.isNull(i + 1) ? "" : cursor.getString(i + 1));
				}
			}
			cursor.close();
		}
		setTitle(contactId > 0 ? "Edit Contact" : "Add Contact");

		if (settings.isManageContacts()) {
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
				loadSuggestions();
			} else {
				requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 1);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadSuggestions();
		}
	}

	/**
	 * Offers the device's contacts as name suggestions. Their names carry the "***" marker of a
	 * contact not stored in the app, which ContactSelectListener drops again.
	 */
	private void loadSuggestions() {
		final Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
				new String[] { ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
						ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA4,
						ContactsContract.Data.DATA5 },
				ContactsContract.Data.MIMETYPE + " IN (?,?)",
				new String[] { ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
						ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE },
				ContactsContract.Data.DISPLAY_NAME);
		if (cursor == null) {
			return;
		}
		// {name, email, title, company, department} per device contact
		final LinkedHashMap<Long, String[]> people = new LinkedHashMap<Long, String[]>();
		while (cursor.moveToNext()) {
			if (cursor.getString(1) == null) {
				continue;
			}
			String[] person = people.get(cursor.getLong(0));
			if (person == null) {
				person = new String[] { cursor.getString(1), "", "", "", "" };
				people.put(cursor.getLong(0), person);
			}
			if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
				if (person[1].length() == 0 && cursor.getString(3) != null) person[1] = cursor.getString(3);
			} else {
				if (cursor.getString(4) != null) person[2] = cursor.getString(4);
				if (cursor.getString(3) != null) person[3] = cursor.getString(3);
				if (cursor.getString(5) != null) person[4] = cursor.getString(5);
			}
		}
		cursor.close();
		final ArrayList<ContactItem> items = new ArrayList<ContactItem>();
		for (String[] p : people.values()) {
			items.add(new ContactItem(0L, p[0] + "***", p[1], p[2], p[3], p[4]));
		}
		nameEdit.setAdapter(new ContactNameAdapter(this, items));
		nameEdit.setOnItemClickListener(new ContactSelectListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		contactDb.close();
	}

	/** Reads the boxes; a contact needs a name. */
	final void validate() {
		name = nameEdit.getText().toString().trim();
		emailId = emailEdit.getText().toString().trim();
		designation = designationEdit.getText().toString().trim();
		organization = organizationEdit.getText().toString().trim();
		department = departmentEdit.getText().toString().trim();
		if (name.length() == 0) {
			isValid = false;
			Toast.makeText(this, "Please enter a name", Toast.LENGTH_SHORT).show();
			nameEdit.requestFocus();
		}
	}

	final void saveContact() {
		if (contactId > 0) {
			contactDb.updateContact(contactId, name, emailId, designation, organization, department);
		} else {
			contactId = contactDb.addContact(name, emailId, designation, organization, department);
		}
	}

	final void showSaved() {
		Toast.makeText(this, "Contact saved: " + name, Toast.LENGTH_SHORT).show();
	}

	/** After Save & New the form stands for a new contact. */
	final void startNewContact() {
		contactId = 0;
		setTitle("Add Contact");
		// The list behind this screen is reloaded on close, whichever button closes it.
		setResult(RESULT_OK);
	}
}
