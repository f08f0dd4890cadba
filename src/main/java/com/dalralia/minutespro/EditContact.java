/*
 * Loads the contact whose id is in the part_id extra into five boxes and gives each of the three
 * buttons a listener that holds this activity. validate, saveContact, showSaved and
 * startNewContact are the package-visible steps those listeners can use. contactDb is opened in
 * onCreate and closed in onDestroy, so every database call falls between the two. contactId
 * chooses between update and insert, and after an insert it holds the new id, so saving the same
 * form again updates that row.
 */
package com.dalralia.minutespro;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adds a contact (extra part_id 0 or absent) or edits one. With the "Manage contacts" setting on,
 * the name box suggests the device's contacts.
 */
public class EditContact extends Activity {

	AutoCompleteTextView nameEdit;
	/**
	 * Trimmed copies of the boxes, filled by validate. saveContact writes these fields, so
	 * validate must run first.
	 */
	EditText emailEdit, designationEdit, organizationEdit, departmentEdit;
	String name = "", emailId = "", designation = "", organization = "", department = "";
	/**
	 * validate only clears it, on an empty name, and otherwise leaves it as it was.
	 */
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
		// Treated as pixels, hence COMPLEX_UNIT_PX below.
		final float textSize = AppUtils.getTextSize(this, 0);

		nameEdit = (AutoCompleteTextView) findViewById(R.id.edit_contact_name);
		emailEdit = (EditText) findViewById(R.id.edit_contact_email);
		designationEdit = (EditText) findViewById(R.id.edit_contact_desg);
		organizationEdit = (EditText) findViewById(R.id.edit_contact_org);
		departmentEdit = (EditText) findViewById(R.id.edit_contact_dept);
		// Order matches cursor columns 1 to 5 read below: name, e-mail, designation, organization,
		// department.
		final EditText[] boxes = { nameEdit, emailEdit, designationEdit, organizationEdit, departmentEdit };
		for (EditText box : boxes) {
			box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		((Button) findViewById(R.id.edit_contact_save)).setOnClickListener(new SaveContactListener(this));
		((Button) findViewById(R.id.edit_contact_save_new)).setOnClickListener(new SaveNewContactListener(this));
		((Button) findViewById(R.id.edit_contact_close)).setOnClickListener(new CloseContactListener(this));

		contactDb = new ContactDao(this);
		contactDb.open();
		// A missing extra gives 0, which means a new contact.
		contactId = getIntent().getLongExtra("part_id", 0L);
		// Skipped when the activity is recreated, so the boxes keep their restored, possibly
		// edited text instead of the stored row.
		if (contactId > 0 && savedInstanceState == null) {
			final Cursor cursor = contactDb.findContact(contactId);
			// An id with no row leaves the boxes empty, while the title still reads Edit Contact.
			if (cursor.getCount() > 0) {
				for (int i = 0; i < 5; i++) {
					// Column 0 is skipped. Columns 1 to 5 fill the boxes in order, and SQL NULL
					// shows as empty.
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
				// Request code 1. onRequestPermissionsResult does not check the code and loads
				// suggestions on any grant.
				requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 1);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A denial, or an empty result from a cancelled request, leaves the name box without
		// suggestions.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadSuggestions();
		}
	}

	/**
	 * Offers the device's contacts as name suggestions. Their names carry the "***" marker of a
	 * contact not stored in the app, which ContactSelectListener drops again.
	 */
	private void loadSuggestions() {
		final ArrayList items = new ArrayList();
		LoadTask.addDeviceContacts(this, items, new HashSet());
		nameEdit.setAdapter(new ContactNameAdapter(this, items));
		nameEdit.setOnItemClickListener(new ContactSelectListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the open() in onCreate.
		contactDb.close();
	}

	/** Reads the boxes; a contact needs a name. */
	final void validate() {
		name = nameEdit.getText().toString().trim();
		emailId = emailEdit.getText().toString().trim();
		designation = designationEdit.getText().toString().trim();
		organization = organizationEdit.getText().toString().trim();
		department = departmentEdit.getText().toString().trim();
		// Only the name is required. An empty name shows a toast and puts the focus back in the
		// name box.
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
			// The returned id replaces 0, so the next save of this form updates the row just
			// added.
			contactId = contactDb.addContact(name, emailId, designation, organization, department);
		}
	}

	final void showSaved() {
		Toast.makeText(this, "Contact saved: " + name, Toast.LENGTH_SHORT).show();
	}

	/** After Save & New the form stands for a new contact. */
	final void startNewContact() {
		// With 0 again, the next saveContact inserts a new row instead of updating the one just
		// saved.
		contactId = 0;
		setTitle("Add Contact");
		// The list behind this screen is reloaded on close, whichever button closes it.
		setResult(RESULT_OK);
	}
}
