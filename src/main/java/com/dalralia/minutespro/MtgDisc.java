/*
 * Activity for editing one discussion and its agenda link. onCreate loads the discussion when a
 * disc_id arrives and wires each button to a listener that holds this activity. Two agenda ids are
 * kept: pickedAgndId holds the choice on screen, and agndId the committed link. validateInput
 * moves the choice across and sets the changed, needsAgndInsert and confirmed flags. saveDisc then
 * writes the row from those flags, and clearForm readies the form for another discussion.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

// Discussion editor: the discussion text and its link to an agenda item,
//	which can be picked from the meeting's agenda, cleared, or typed in as a new agenda item.

public class MtgDisc extends Activity
{
	// The Context handed to the keyboard helpers
	Context rootView;
	/**
	 * A pixel size from AppUtils.getTextSize, so every setTextSize call uses COMPLEX_UNIT_PX.
	 */
	float textScale;

	DiscDao discDb;
	AgendaItemsDb agndDb;
	EditText discEdit;
	// Text of a new agenda item to create on save
	EditText descEdit;
	TextView agndLabel;

	private Button saveButton;
	private Button saveMoreButton;
	private Button cancelButton;
	private Button selectAgndButton;
	private Button clearAgndButton;
	private Button addAgndButton;
	private Button addActnButton;

	/**
	 * validateInput only ever sets this to false, when the text is blank; setting it to true is
	 * left to the caller.
	 */
	boolean confirmed;
	/**
	 * saveDisc updates an existing row only when this is true.
	 */
	boolean changed;
	boolean needsAgndInsert;

	Long itrId = 0L;
	Long discId = 0L;
	Long agndId = 0L;
	// The agenda choice staged by the picker and clear buttons, copied into agndId on save
	Long pickedAgndId = 0L;
	String[][] agndOptions = null;

	/**
	 * The discussion text last loaded or read from the form; validateInput compares against it to
	 * detect edits.
	 */
	String discDesc = "";

	AppSettings settings = null;

	/**
	 * Resets the staged choice to the committed link and shows that item's description from column
	 * 2, or a blank label when there is no link or no row. It also hides and empties the field for
	 * typing a new agenda item.
	 */
	final void showAgndLink()
	{
		if (agndId == null) {agndId = 0L;}
		pickedAgndId = agndId;
		agndLabel.setText("");
		if (agndId != 0L)
		{
			Cursor agnd = agndDb.fetchAgendaItem(agndId);
			if (agnd.getCount() > 0) {agndLabel.setText(agnd.getString(2));}
			agnd.close();
		}
		agndLabel.setVisibility(View.VISIBLE);
		descEdit.setText("");
		descEdit.setVisibility(View.GONE);
	}

	//Opens the agenda picker; DiscAgndPickListener applies the choice
	final void handleActionClick()
	{
		// The rows are rebuilt on every open, so agenda items added since the last pick appear.
		// pickedAgndId marks the current choice.
		agndOptions = AppUtils.getAgndRows(agndDb, itrId);
		AppUtils.showAgendaPicker(rootView, new DiscAgndPickListener(this), agndOptions, pickedAgndId, textScale);
	}

	//Read the form and check that the discussion is not blank; clears confirmed if it is
	final void validateInput()
	{
		changed = false;
		needsAgndInsert = false;
		String descText = discEdit.getText().toString();
		if (!discDesc.equals(descText))
		{
			discDesc = descText;
			changed = true;
		}
		//A new agenda item was typed in and has to be created on save
		if ((pickedAgndId == 0L) && !descEdit.getText().toString().equals(""))
		{
			needsAgndInsert = true;
			changed = true;
		}
		else if (!pickedAgndId.equals(agndId))
		{
			agndId = pickedAgndId;
			changed = true;
		}
		// The test uses trimmed text, so whitespace alone fails. discDesc and changed have already
		// been updated by this point.
		if (discDesc.trim().equals(""))
		{
			Toast.makeText(this, getString(R.string.discerr), Toast.LENGTH_SHORT).show();
			confirmed = false;
			discEdit.requestFocus();
		}
	}

	//Must follow validateInput(). A new discussion keeps its id, so a second save updates it.
	final void saveDisc()
	{
		if (needsAgndInsert)
		{
			agndId = agndDb.insertAgendaItem(itrId, descEdit.getText().toString());
		}
		if (discId != 0L)
		{
			if (changed)
			{
				discDb.updateDisc(discId, itrId, discDesc, agndId);
			}
		}
		else
		{
			// If the insert does not return a positive id, discId stays 0 and the next save tries
			// to insert again.
			long rowId = discDb.insertDisc(itrId, discDesc, agndId);
			if (rowId > 0)
			{
				discId = rowId;
			}
		}
	}

	//Empties the form for the next discussion; the agenda link is kept
	final void clearForm()
	{
		// Resetting discId makes the next save insert a new row. showAgndLink sets pickedAgndId
		// back to the committed agndId.
		discId = 0L;
		discDesc = "";
		discEdit.setText("");
		showAgndLink();
		discEdit.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));

		rootView = this;
		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);
		textScale = AppUtils.getTextSize(this, 0);

		setContentView(R.layout.mtg_disc);
		setTitle(R.string.edit_disc);

		discDb = new DiscDao(this);
		discDb.open();
		agndDb = new AgendaItemsDb(this);
		agndDb.open();

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// getLong returns 0 for a missing key, so a missing disc_id means a new discussion.
			itrId = extras.getLong("itr_id");
			discId = extras.getLong("disc_id");
			agndId = extras.getLong("agnd_id");
		}

		AppUtils.styleText((TextView) findViewById(R.id.mtgdisc_header_desc), textScale, 1, null, settings.getFontType());
		AppUtils.styleText((TextView) findViewById(R.id.mtgdisc_header_agndlink), textScale, 1, null, settings.getFontType());

		discEdit = (EditText) findViewById(R.id.disc);
		discEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
		agndLabel = (TextView) findViewById(R.id.disc_agndlink);
		agndLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
		descEdit = (EditText) findViewById(R.id.disc_agndlink_edit);
		descEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);

		// Both fields get the same input type. Auto-correct and no-suggestions are exclusive:
		// exactly one of them is added.
		int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		if (settings.isAutoCaps()) {inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;}
		inputType |= settings.isAutoCorrect() ? InputType.TYPE_TEXT_FLAG_AUTO_CORRECT : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		discEdit.setInputType(inputType);
		descEdit.setInputType(inputType);

		saveButton = (Button) findViewById(R.id.disc_save);
		saveMoreButton = (Button) findViewById(R.id.disc_savemore);
		cancelButton = (Button) findViewById(R.id.disc_cancel);
		selectAgndButton = (Button) findViewById(R.id.disc_agndpick);
		clearAgndButton = (Button) findViewById(R.id.disc_agndclear);
		addAgndButton = (Button) findViewById(R.id.disc_agndnew);
		addActnButton = (Button) findViewById(R.id.disc_save_add_actn);
		Button[] buttons = {saveButton, saveMoreButton, cancelButton, selectAgndButton, clearAgndButton, addAgndButton, addActnButton};
		for (Button button : buttons)
		{
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
		}

		saveButton.setOnClickListener(new DiscSaveListener(this));
		saveMoreButton.setOnClickListener(new DiscSaveMoreListener(this));
		cancelButton.setOnClickListener(new DiscCancelListener(this));
		selectAgndButton.setOnClickListener(new DiscActionListener(this));
		clearAgndButton.setOnClickListener(new DiscClearListener(this));
		addAgndButton.setOnClickListener(new DiscResetListener(this));
		addActnButton.setOnClickListener(new DiscDoneListener(this));

		// An existing discussion fills the form. Columns: 0 disc_id, 1 itr_id, 2 desc, 3 agnd_id.
		if (discId != 0L)
		{
			Cursor disc = discDb.queryById(discId);
			if (disc.getCount() > 0)
			{
				// The stored row overrides the extras, including itrId.
				itrId = disc.getLong(1);
				discDesc = disc.getString(2);
				agndId = disc.getLong(3);
				discEdit.setText(discDesc);
			}
			disc.close();
		}
		// Runs last because it reads agndId, which may have just been loaded from the row.
		showAgndLink();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Each adapter is null if onCreate stopped before creating it.
		if (discDb != null)
		{
			discDb.close();
		}
		if (agndDb != null)
		{
			agndDb.close();
		}
	}
}
