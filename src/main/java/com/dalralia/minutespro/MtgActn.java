/*
 * Edits one action item belonging to the item in itrId, or creates one when no actn_id extra is
 * given, through a form of description, assignee, due date, status, agenda link and comments.
 * onCreate copies a stored record into both the form widgets and matching fields (actnDesc,
 * dueDate, status, and others). validateInput() then compares the form with those fields and sets
 * the flags valid, needsUpdate, assignedChanged and needsAgndInsert. saveActn() acts only on those
 * flags and fields, so validateInput() must run before it. Contact names for the assignee box come
 * from a LoadTask that survives configuration changes through onRetainNonConfigurationInstance().
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The non-widget fields hold the last loaded or saved values. validateInput() detects edits by
 * comparing the form against them, and saveActn() writes them.
 */
public class MtgActn extends Activity
{
    Context context;  
    /**
     * Pixel size from AppUtils.getTextSize. It is applied with COMPLEX_UNIT_PX to every widget and
     * passed on to the agenda picker.
     */
    float textScale;

    ActionItemDb actnDb;
    AgendaItemsDb agndDb;
    EditText actnEdit;
    EditText agndLinkEdit;
    EditText commentsEdit;
    TextView agndLinkText;
    AutoCompleteTextView assignedEdit;
    TextView dueDateText;
    Button changeDueDateButton;
    RadioButton openRadio;
    RadioButton closedRadio;
    
    private Button saveButton;
    private Button saveMoreButton;
    private Button cancelButton;
	private Button selectAgndButton;
	private Button clearAgndButton;
	private Button addAgndButton;
	private Button addDiscButton;
 
    private ContactDao personDb;
    private DatePickerLauncher dueDateHelper;
        
    /**
     * These flags stay null until the first validateInput(), which resets each of them at its
     * start.
     */
    Boolean valid;
    /**
     * needsUpdate is set only when the stored action differs from the form or a new agenda item
     * must be created. assignedChanged is set only for an existing action whose contact or name
     * changed.
     */
    Boolean needsUpdate;
    Boolean assignedChanged;
    Boolean openChecked;
    Boolean closedChecked;
    Boolean needsAgndInsert;
    
    /**
     * For every id, 0 means none. A zero actnId marks a new action, so saving inserts rather than
     * updates. newPersonId is the candidate contact that validateInput() compares with personId.
     */
    Long itrId = 0L;
    Long personId = 0L;
    Long newPersonId = 0L;
    Long actnId = 0L;
    Long agndId = 0L;
    Long pendingAgndId = 0L;
    /**
     * Refilled each time the agenda picker opens.
     */
    String[][] agndRows = null;
    
    String assignedName = "";
	String actnDesc = "";
	String status = "";
	String comments = "";
	String dueDate = "";
	/**
	 * When the typed name equals this value, validateInput() keeps newPersonId and savePerson()
	 * keeps the personDetail fields. saveActn() empties it after each save.
	 */
	String previousAssigned = "";

    /**
     * Extra contact fields passed to addContact. savePerson() clears them after every call.
     */
    String personDetail1 = "";
	String personDetail2 = "";
	String personDetail3 = "";
	String personDetail4 = "";
 
    AppSettings settings = null;
    
    /**
     * Background load of contact names. It is detached and handed to the next instance on a
     * configuration change.
     */
    private LoadTask loadTask;

    
    final void showAgndLink()
    {
    	// pendingAgndId stages the agenda choice from the picker and clear buttons. validateInput()
    	// copies it into agndId only on save, so cancelling leaves the stored link unchanged. A
    	// null id becomes 0 so that comparisons against 0L hold.
    	if (agndId == null) {agndId = 0L;}
    	// From here on, the picker sees the current link as its selection.
    	pendingAgndId = agndId;
    	if(!(agndId == null) && !(agndId == 0L))
    	{
    		// Column 2 of the agenda row is its description, shown as the link text.
    		Cursor agnd = agndDb.fetchAgendaItem(agndId);
    		agndLinkText.setText(agnd.getString(2));
			agnd.close();
    	}
    	// Clearing the typed description keeps stale text from setting needsAgndInsert in
    	// validateInput().
    	agndLinkEdit.setText("");
    }

    //Read the form into the fields and check that the action can be saved
    final void validateInput()
    {
    	// Stays empty when neither radio is checked, which makes status "".
    	String statusText = "";
    	// All flags are reset so that a repeated save does not reuse results from the previous
    	// call.
    	valid = true;
    	assignedChanged = false;
    	needsUpdate = false;
    	needsAgndInsert = false;
    	// A NullPointerException anywhere below is reported through a toast and
    	// AppUtils.showErrorReport, not left to crash the activity.
    	try
    	{
    		String descText = actnEdit.getText().toString();
    		String assignedText = assignedEdit.getText().toString();
    		String dueDateInput = dueDateText.getText().toString();
    		String dueDateValue;
    		if (!dueDateInput.equals(""))
    		{
    			// The shown date is parsed with the user's format and rebuilt as year-MM-dd, with
    			// month and day padded to two digits. For example, parts {Y, 3, 7} become
    			// "Y-03-07". This is the same format onCreate builds, so an unchanged date
    			// compares equal.
    			int[] dateParts = AppUtils.parseDate(dueDateInput, settings.getDateFormat());
    			dueDateValue = new StringBuilder()
    				.append(dateParts[0]).append("-")
    				.append(String.format("%02d", dateParts[1])).append("-")
    				.append(String.format("%02d", dateParts[2])).toString();
    		}
    		else
    		{
    			dueDateValue = "";
    		}
    		openChecked = openRadio.isChecked();
    		closedChecked = closedRadio.isChecked();
    		String commentsText = commentsEdit.getText().toString();
    		if (openChecked)
    		{
    			statusText = "Open";
    		}
    		else if (closedChecked)
    		{
    			statusText = "Closed";
    		}
    		
    		//A new agenda item was typed in and has to be created on save
    		if ((pendingAgndId == 0L) && !agndLinkEdit.getText().toString().equals(""))
    		{
    			needsUpdate = true;
    			needsAgndInsert = true;
    		}
    		
    		// For an existing action, each form value is compared with its stored field. On a
    		// difference the field is copied and needsUpdate is set, so an untouched form causes
    		// no database write.
    		if (!(actnId == null) && !(actnId == 0L))
    		{
    			//Drop the picked person if the name was edited by hand
    			if (!assignedName.equals(assignedText) && (!assignedText.equals(previousAssigned) || assignedText.equals("")))
    			{
    				newPersonId = 0L;
    			}
    			// A new contact id or a new name counts as a reassignment. newPersonId is zeroed
    			// once it has been adopted.
    			if ((newPersonId != personId) || !assignedName.equals(assignedText))
    			{
    				personId = newPersonId;
    				newPersonId = 0L;
    				assignedName = assignedText;
    				assignedChanged = true;
    				needsUpdate = true;
    			}
    			if (!actnDesc.equals(descText))
    			{
    				actnDesc = descText;
    				needsUpdate = true;
    			}
    			if (!dueDate.equals(dueDateValue))
    			{
    				dueDate = dueDateValue;
    				needsUpdate = true;
    			}
    			if (!status.equals(statusText))
    			{
    				status = statusText;
    				needsUpdate = true;
    			}
    			if (!comments.equals(commentsText))
    			{
    				comments = commentsText;
    				needsUpdate = true;
    			}
    			// A changed agenda choice from the picker or clear button is copied into agndId
    			// only here.
    			if (!(pendingAgndId == null) && (pendingAgndId != agndId))
    			{
    				agndId = pendingAgndId;
    				needsUpdate = true;
    			}
    		}
    		else
    		{
    			assignedName = assignedText;
    			personId = newPersonId;
    			newPersonId = 0L;
    			actnDesc = descText;
    			dueDate = dueDateValue;
    			status = statusText;
    			comments = commentsText;
    			agndId = pendingAgndId;
    		}
    		
    		// A description that is empty or only white space is rejected.
    		if ((actnDesc == null) || actnDesc.trim().equals(""))
    		{
    			Toast.makeText(this, getString(R.string.actnerr), Toast.LENGTH_SHORT).show();
    			valid = false;
    			actnEdit.requestFocus();
    		}
    		// If the description was also invalid, focus stays on it. Otherwise the date picker is
    		// opened right away by clicking its button.
    		if (dueDate.equals(""))
    		{
    			Toast.makeText(this, getString(R.string.actnDueDtErr), Toast.LENGTH_SHORT).show();
    			if (valid)
    			{
    				changeDueDateButton.performClick();
    			}
    			valid = false;
    		}
    	}
    	catch (NullPointerException ex)
    	{
    		Toast.makeText(this,
    				"An unknown error has occured. Please contact the developer at support@minutes.example for support.",
    				Toast.LENGTH_LONG).show();
    		AppUtils.showErrorReport(this, AppUtils.getStackTraceText(ex), false);
    	}
    }
    
    /**
     * Stores assignedName as a new contact and adopts its row id. A null, empty or single-space
     * name is skipped, and personId is then left unchanged.
     */
    final void savePerson()
    {
		if((!(assignedName == null)) && (!assignedName.equals(" ")) && (!assignedName.equals("")))
		{
			// Details gathered for a previously chosen name are dropped once the name no longer
			// matches it.
			if (!assignedName.equals(previousAssigned))
			{
				personDetail1 = "";
				personDetail2 = "";
				personDetail3 = "";
				personDetail4 = "";
			}
			long rowId = personDb.addContact(assignedName, personDetail1, personDetail2, personDetail3, personDetail4);
			// A row id of 0 or less leaves personId as it was.
			if(rowId > 0)
			{
				personId = rowId;
			}
		}
		// Cleared on every path so that details never carry over into the next save.
		personDetail1 = "";
		personDetail2 = "";
		personDetail3 = "";
		personDetail4 = "";
    }
    
    //Write the validated fields to the database
    final void saveActn()
    {
    	// The agenda item is inserted first so that its new id is what gets stored with the
    	// action.
    	if (needsAgndInsert)
    	{
    		agndId = agndDb.insertAgendaItem(itrId, agndLinkEdit.getText().toString());
    	}
    	if (!(actnId == null) && !(actnId == 0L))
    	{
    		// A contact is created only when the assignment changed to a name that has no contact
    		// id.
    		if (assignedChanged && ((personId == null) || (personId == 0L)))
    		{
    			savePerson();
    		}
    		if (needsUpdate)
    		{
    			actnDb.update(actnId, itrId, personId, actnDesc, dueDate, status, agndId, comments);
    		}
    	}
    	else
    	{
    		// A new action always tries to create a contact when none is picked. savePerson()
    		// skips blank names.
    		if ((personId == null) || (personId == 0L))
    		{
    			savePerson();
    		}
    		long rowId = actnDb.insertActionItem(itrId, personId, actnDesc, dueDate, status, agndId, comments);
    		// Once an id has been adopted, a later save on the same screen updates this row
    		// instead of inserting a second one.
    		if (rowId > 0)
    		{
    			actnId = rowId;
    		}
    	}
    	// Clearing the picked name means an unchanged form no longer matches it on the next
    	// validateInput().
    	previousAssigned = "";
    }
    
    final void showAgndLinkChooser()
    {
    	// Rows are reloaded on every open, so items added since the last open appear.
    	// pendingAgndId marks the current choice, and AgndPickCallback receives the pick.
    	agndRows = AppUtils.getAgndRows(agndDb, itrId);
    	AppUtils.showAgendaPicker(context, new AgndPickCallback(this), agndRows, pendingAgndId, textScale);
    }
    	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;
        
        // Sets the handler for uncaught exceptions on all threads of the process, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));

		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);
		textScale = AppUtils.getTextSize(context, 0);

        setContentView(R.layout.mtg_actn);
        AppUtils.enableHomeButton(this);
        setTitle(R.string.edit_actn);
            	
        personDb = new ContactDao(this);
        personDb.open();
        
        actnDb = new ActionItemDb(this);
        actnDb.open();  
        
        agndDb = new AgendaItemsDb(this);
        agndDb.open();
        
        //Get the IDs from the extras
        if((itrId == null) || (itrId == 0L))
        {
        	Bundle extras = getIntent().getExtras();
            itrId = extras != null ? extras.getLong("itr_id") : null;
        }
        if((actnId == null) || (actnId == 0L))
        {
        	Bundle extras = getIntent().getExtras();
        	actnId = extras != null ? extras.getLong("actn_id") : null;
        }
        if((agndId == null) || (agndId == 0L))
        {
        	Bundle extras = getIntent().getExtras();
        	agndId = extras != null ? extras.getLong("agnd_id") : null;
        }
        
        // onSaveInstanceState records whether the date dialog was open and then cancels it. The
        // dialog is reopened further down, after the fields are loaded.
        boolean mRestoredDateDialog = false;
        if(savedInstanceState != null)
        {
        	mRestoredDateDialog = savedInstanceState.getBoolean("DateDialogIsShowing", false);
        }
        
        //Style the headers
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_desc), textScale, 1, null, settings.getFontType());
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_assigned), textScale, 1, null, settings.getFontType());
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_duedt), textScale, 1, null, settings.getFontType());
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_status), textScale, 1, null, settings.getFontType());
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_agndlink), textScale, 1, null, settings.getFontType());
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgactn_header_comments), textScale, 1, null, settings.getFontType());

        //Get all the widgets and style them
        actnEdit = (EditText) this.findViewById(R.id.actn);
        actnEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        assignedEdit = (AutoCompleteTextView) this.findViewById(R.id.assigned);
        assignedEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        openRadio = (RadioButton) this.findViewById(R.id.open);
        openRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        closedRadio = (RadioButton) this.findViewById(R.id.closed);
        closedRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        dueDateText = (TextView) this.findViewById(R.id.mtgactn_duedt);
        dueDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        agndLinkText = (TextView) this.findViewById(R.id.actn_agndlink);
        agndLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        agndLinkEdit = (EditText) this.findViewById(R.id.actn_agndlink_edit);
        agndLinkEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        // The field for typing a new agenda item starts hidden.
        agndLinkEdit.setVisibility(View.GONE);
        commentsEdit = (EditText) this.findViewById(R.id.comments);
        commentsEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        
        // The four combinations of the auto-caps and auto-correct settings select the input flags.
        // The assignee box uses word capitals and never auto-correct, and in the auto-correct-only
        // branch its type is left unchanged.
        boolean capsEnabled = settings.isAutoCaps();
        boolean suggestEnabled = settings.isAutoCorrect();
        if (capsEnabled && suggestEnabled) {
        	actnEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        	assignedEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS));
        	agndLinkEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        	commentsEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        } else if (capsEnabled) {
        	actnEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	assignedEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	agndLinkEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	commentsEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        } else if (suggestEnabled) {
        	actnEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        	agndLinkEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        	commentsEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        } else {
        	actnEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	assignedEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	agndLinkEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        	commentsEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        }
        
        
        saveMoreButton = (Button) this.findViewById(R.id.actn_savemore);
        saveMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        cancelButton = (Button) this.findViewById(R.id.actn_cancel);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        saveButton = (Button) this.findViewById(R.id.actn_save);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        selectAgndButton = (Button) this.findViewById(R.id.actn_agndpick);
        selectAgndButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        clearAgndButton = (Button) this.findViewById(R.id.actn_agndclear);
        clearAgndButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        addAgndButton = (Button) this.findViewById(R.id.actn_agndnew);
        addAgndButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        addDiscButton = (Button) this.findViewById(R.id.actn_save_add_disc);
        addDiscButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        
        //Disable the save & add buttons when opened from TrackActn
        if (this.getCallingActivity().getShortClassName().equals(".TrackActn")) 
        	{
        		saveMoreButton.setEnabled(false);
        		addDiscButton.setEnabled(false);
        	}
        
        changeDueDateButton = (Button) this.findViewById(R.id.mtgactn_change_duedt);
        changeDueDateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);

        // Ties the due-date button to dueDateText. Its dialog field is checked in
        // onSaveInstanceState.
        dueDateHelper = new DatePickerLauncher(changeDueDateButton, dueDateText, context);
        
        // Each listener receives this activity so that it can reach the validate and save methods
        // and the fields.
        saveMoreButton.setOnClickListener(new ActnSaveMoreListener(this));
        cancelButton.setOnClickListener(new ActnCancelListener(this));
        saveButton.setOnClickListener(new ActnSaveListener(this));
        addDiscButton.setOnClickListener(new ActnSaveAddDiscListener(this));
        selectAgndButton.setOnClickListener(new ActnAgndPickListener(this));
        clearAgndButton.setOnClickListener(new ActnAgndClearListener(this));
        addAgndButton.setOnClickListener(new ActnAgndNewListener(this));
        
	// If an existing action was requested retrieve it
	if (!(actnId == null) && !(actnId == 0L))
	{
		// Cursor columns read below: 2 person id, 3 name, 4 description, 5 to 7 due year, month
		// and day, 8 status, 9 agenda id, 10 comments. startManagingCursor ties the cursor to the
		// activity lifecycle.
		Cursor structStateActn = actnDb.fetchActionItem(actnId);
		startManagingCursor(structStateActn);

		if(structStateActn.getCount() > 0)
		{	
			structStateActn.moveToFirst();
			personId = structStateActn.getLong(2);
			// Starting with newPersonId equal to personId means an untouched assignee is not
			// treated as a reassignment.
			newPersonId = personId;		
			assignedName = structStateActn.getString(3);
			if(assignedName == null) {assignedName = "";}
			assignedEdit.setText(assignedName);
			actnDesc = structStateActn.getString(4);
			actnEdit.setText(actnDesc);
			
			String strDueYear = structStateActn.getString(5);
	        String strDueMonth = structStateActn.getString(6);
	        String strDueDay = structStateActn.getString(7);
			// A due date is shown only when all three parts are present. Otherwise it is blank and
			// validateInput() will demand one.
			if((!(strDueYear == null)) && (!(strDueMonth == null)) && (!(strDueDay == null)))
	        {
	        	int iDueYear = Integer.valueOf(strDueYear);
	        	int iDueMonth = Integer.valueOf(strDueMonth);
	        	int iDueDay = Integer.valueOf(strDueDay);
	        	
	        	//Show Due Date
	            AppUtils.showDate(dueDateText, iDueYear, iDueMonth, iDueDay, settings.getDateFormat());
	        	
		        // Built in the same padded form as validateInput(), so an unchanged date is not
		        // seen as an edit.
		        dueDate = new StringBuilder()
	       	        .append(iDueYear).append("-")
	       	        .append(String.format("%02d", iDueMonth)).append("-")
	       	        .append(String.format("%02d", iDueDay)).toString();
	        }
	        else
	        {
	            dueDateText.setText("");
	            dueDate = "";
	        }
		
			status = structStateActn.getString(8);
			// A status other than "Open" or "Closed" leaves both radios unchecked.
			if(status.equals("Open"))
			{
				this.openRadio.setChecked(true);				
			}
			else if (status.equals("Closed"))
			{
				this.closedRadio.setChecked(true);
			}

			agndId = structStateActn.getLong(9);
					
			comments = structStateActn.getString(10);
			commentsEdit.setText(comments);
	
		}           
	}
	else
	{
		// New actions default to Open.
		this.openRadio.setChecked(true);
	}
	
	// Called after agndId is loaded so the staged link and the shown text match the record.
	showAgndLink();
	
	if(mRestoredDateDialog == true)
	{
		changeDueDateButton.performClick();
	}
    
    // Returns the task that a previous instance retained in onRetainNonConfigurationInstance. It
    // is attached to this instance instead of starting a second load.
    loadTask = (LoadTask) getLastNonConfigurationInstance();

    if (loadTask != null)
    {
    	loadTask.attach(this, personDb);
    } 
    else 
    {
    	// The isMtgActnContacts setting is passed to the new task.
    	loadTask = new LoadTask(this, personDb, settings.isMtgActnContacts());     
    	loadTask.execute();
    }
    
    }

    
    /**
     * Installs the contact-name adapter on the assignee box along with the listener that handles a
     * chosen suggestion.
     */
    public final void setAssignedAdapter(ContactNameAdapter adapter)
    {
    	assignedEdit.setAdapter(adapter);
    	assignedEdit.setOnItemClickListener(new AssignedItemClickListener(this));
    }
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mtg_actn_menu, menu);

        // Generate any additional actions that can be performed on the
        // overall list.  In a normal install, there are no additional
        // actions found here, but this allows other applications to extend
        // our menu with their own actions.
        Intent intent = new Intent(null, getIntent().getData());
        intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
        menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0,
                new ComponentName(this, MtgActn.class), null, intent, 0, null);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Each database opened in onCreate is closed if it was created.
        if (this.personDb != null)
        {
            this.personDb.close();
        }
        if (this.actnDb != null)
        {
            this.actnDb.close();
        }
        if (this.agndDb != null)
        {
            this.agndDb.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        
		// Home navigation is handled before the switch. Each menu item then clicks the matching
		// button, so menu and buttons run the same listener code.
		AppUtils.handleHomeNavigation(item.getItemId(), context, settings.getAppIconNavigation());
        
        switch (item.getItemId())
        {
	        	case R.id.mtg_actn_save:
		        {
		            if (saveButton != null) {saveButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_savemore:
		        {
		            if (saveMoreButton != null) {saveMoreButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_cancel:
		        {
		        	if (cancelButton != null) {cancelButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_select_agnd:
		        {
		        	if (selectAgndButton != null) {selectAgndButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_clear_agnd:
		        {
		        	if (clearAgndButton != null) {clearAgndButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_add_agnd:
		        {
		        	if (addAgndButton != null) {addAgndButton.performClick();}          
	                return true;
		        }
	        	case R.id.mtg_actn_add_disc:
		        {       	        	
		        	if (addDiscButton != null) {addDiscButton.performClick();}          
	                return true;
		        }

          default:
              return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Only a task that is still running is retained. It is detached first so it holds no
		// reference to this finishing instance.
		if ((loadTask == null) || (loadTask.getStatus() != AsyncTask.Status.RUNNING))
		{
			return null;
		} else {
			loadTask.detach();
			return loadTask;
		}
	}
     
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	
    	// Saves that the dialog was open and cancels it. onCreate reopens it by clicking the
    	// due-date button.
    	if(dueDateHelper.dialog != null && dueDateHelper.dialog.isShowing())
    	{
    		outState.putBoolean("DateDialogIsShowing", true);
    		dueDateHelper.dialog.cancel();
    	}
    }

}
