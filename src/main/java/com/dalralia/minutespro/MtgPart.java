/*
 * Activity that adds or edits one meeting participant. onCreate opens the attendee and contact
 * stores and reads itr_id and mtgpart_id from the intent. When an existing row is given it fills
 * the form, and then it loads the name suggestions. The button listeners call validate, which
 * turns the typed name into a contact id and builds the three-character type code. They then call
 * save, which creates a contact if needed and inserts or updates the participant row. storedName
 * and storedPersonId hold the participant last loaded or saved, so saving the same name again
 * keeps its contact and is not treated as a duplicate.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

// Participant editor: a contact taking part in the meeting and its type code,
//	'A' (attendee) at char 0, 'M' (minute taker) at char 1 and 'Y' (attended) at char 2, blank otherwise.
//	A name that is not a stored contact is stored as a new contact.

public class MtgPart extends Activity
{
	/**
	 * Text size in pixels, applied to every control in onCreate.
	 */
	float textScale;

	AttendeesDb partDb;
	ContactDao personDb;
	AutoCompleteTextView nameEdit;
	CheckBox attendeeCheck;
	CheckBox minuteTakerCheck;
	CheckBox attendedCheck;

	private Button saveButton;
	private Button saveMoreButton;
	private Button cancelButton;

	boolean valid;

	/**
	 * Meeting whose participants are edited, taken from the itr_id extra.
	 */
	Long itrId = 0L;
	/**
	 * 0 means a new row. save sets it after an insert, so saving again updates that row instead of
	 * inserting another.
	 */
	Long mtgPartId = 0L;
	/**
	 * Contact id resolved by validate. 0 means no stored contact matched, and save then creates
	 * one.
	 */
	Long personId = 0L;
	String name = "";
	String type = "";
	// The contact of the participant being edited, kept while its name is unchanged
	String storedName = "";
	Long storedPersonId = 0L;
	// The picked suggestion, or null for a name typed in
	ContactItem contact;
	/**
	 * ContactItem suggestions, replaced on every loadNames call.
	 */
	ArrayList contacts;

	AppSettings settings = null;

	//Read the form; a minute taker is an attendee who attended
	final void validate()
	{
		valid = true;
		name = nameEdit.getText().toString().trim();
		contact = null;
		personId = 0L;
		if (name.equals(storedName))
		{
			personId = storedPersonId;
		}
		else
		{
			// Exact, case-sensitive match on the whole trimmed name; the first match wins.
			for (Object item : contacts)
			{
				if (((ContactItem) item).getName().equals(name))
				{
					contact = (ContactItem) item;
					personId = contact.getId();
					break;
				}
			}
		}
		boolean minuteTaker = minuteTakerCheck.isChecked();
		// Example: with only minute taker checked the code is "AMY"; with only attendee checked it
		// is "A" followed by two blanks.
		type = ((attendeeCheck.isChecked() || minuteTaker) ? "A" : " ") + (minuteTaker ? "M" : " ")
				+ ((attendedCheck.isChecked() || minuteTaker) ? "Y" : " ");
		// The empty-name check wins over the duplicate check. The duplicate check skips id 0 (a
		// name still to be created) and the participant's own stored contact, so re-saving an
		// unchanged participant is not flagged.
		if (name.equals(""))
		{
			Toast.makeText(this, getString(R.string.parterr), Toast.LENGTH_SHORT).show();
			valid = false;
		}
		else if (personId != 0L && !personId.equals(storedPersonId) && partDb.participantExists(itrId, personId))
		{
			Toast.makeText(this, getString(R.string.part_dup), Toast.LENGTH_SHORT).show();
			valid = false;
		}
		if (!valid)
		{
			nameEdit.requestFocus();
		}
	}

	//Must follow validate(). A device contact (name ending "***") or a typed name becomes a stored contact first.
	final void save()
	{
		// A contact is created only when validate resolved none. For a picked suggestion the last
		// three characters are cut off, so "Jane Doe***" is stored as "Jane Doe", with the
		// suggestion's email, desg, org and dept.
		if (personId == 0L)
		{
			if (contact == null)
			{
				personId = personDb.addContact(name, "", "", "", "");
			}
			else
			{
				personId = personDb.addContact(name.substring(0, name.length() - 3), contact.getEmail(), contact.getDesg(),
						contact.getOrg(), contact.getDept());
			}
		}
		if (mtgPartId != 0L)
		{
			partDb.updateParticipant(mtgPartId, personId, type);
		}
		else
		{
			long rowId = partDb.insertParticipant(itrId, personId, type);
			// A non-positive row id leaves mtgPartId at 0, so the next save tries another insert.
			if (rowId > 0)
			{
				mtgPartId = rowId;
			}
		}
		// Remembering the saved name and contact lets a repeat save pass validate without matching
		// the name again or running the duplicate check.
		storedName = name;
		storedPersonId = personId;
	}

	//Empties the form for the next participant
	final void clearForm()
	{
		// Resetting mtgPartId and the stored contact makes the next save an insert with its own
		// duplicate check.
		mtgPartId = 0L;
		storedName = "";
		storedPersonId = 0L;
		nameEdit.setText("");
		attendeeCheck.setChecked(true);
		minuteTakerCheck.setChecked(false);
		attendedCheck.setChecked(false);
		// Reloaded so that a contact created by the last save appears among the suggestions.
		loadNames();
		nameEdit.requestFocus();
	}

	private void loadNames()
	{
		// The isMtgPartContacts setting is passed through to LoadTask.loadContacts, and the result
		// replaces the adapter.
		contacts = LoadTask.loadContacts(this, personDb, settings.isMtgPartContacts());
		nameEdit.setAdapter(new ContactNameAdapter(this, contacts));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Installs CrashReporter as the default handler for uncaught exceptions on every thread.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));

		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);
		textScale = AppUtils.getTextSize(this, 0);

		setContentView(R.layout.mtg_part);
		setTitle(R.string.edit_part);

		partDb = new AttendeesDb(this);
		partDb.open();
		personDb = new ContactDao(this);
		personDb.open();

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// getLong returns 0 for a missing key, so without these extras the form opens empty
			// for a new participant.
			itrId = extras.getLong("itr_id");
			mtgPartId = extras.getLong("mtgpart_id");
		}

		AppUtils.styleText((TextView) findViewById(R.id.mtgpart_header_name), textScale, 1, null, settings.getFontType());
		nameEdit = (AutoCompleteTextView) findViewById(R.id.part_name);
		// Capitalises each word when auto caps is on, and turns suggestions off when auto-correct
		// is off.
		nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | (settings.isAutoCaps() ? InputType.TYPE_TEXT_FLAG_CAP_WORDS : 0)
				| (settings.isAutoCorrect() ? 0 : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
		attendeeCheck = (CheckBox) findViewById(R.id.part_attendee);
		minuteTakerCheck = (CheckBox) findViewById(R.id.part_minute_taker);
		attendedCheck = (CheckBox) findViewById(R.id.part_attended);
		saveButton = (Button) findViewById(R.id.part_save);
		saveMoreButton = (Button) findViewById(R.id.part_savemore);
		cancelButton = (Button) findViewById(R.id.part_cancel);
		TextView[] views = {nameEdit, attendeeCheck, minuteTakerCheck, attendedCheck, saveButton, saveMoreButton, cancelButton};
		for (TextView view : views)
		{
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
		}

		saveButton.setOnClickListener(new PartSaveListener(this));
		saveMoreButton.setOnClickListener(new PartSaveMoreListener(this));
		cancelButton.setOnClickListener(new PartCancelListener(this));

		// Attendee is the default for a new row; a loaded row overrides it below.
		attendeeCheck.setChecked(true);
		// An existing participant fills the form. Columns: 2 part_id, 3 name, 8 type.
		if (mtgPartId != 0L)
		{
			Cursor part = partDb.fetchParticipant(mtgPartId);
			if (part.getCount() > 0)
			{
				storedPersonId = part.getLong(2);
				storedName = part.getString(3);
				String code = part.getString(8);
				nameEdit.setText(storedName);
				// Each flag checks the code's length first, so a short or empty code leaves the
				// later boxes unchecked.
				attendeeCheck.setChecked(code.length() > 0 && code.charAt(0) == 'A');
				minuteTakerCheck.setChecked(code.length() > 1 && code.charAt(1) == 'M');
				attendedCheck.setChecked(code.length() > 2 && code.charAt(2) == 'Y');
			}
			part.close();
		}
		loadNames();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The null checks cover an onCreate that stopped before the stores were created.
		if (partDb != null)
		{
			partDb.close();
		}
		if (personDb != null)
		{
			personDb.close();
		}
	}
}
