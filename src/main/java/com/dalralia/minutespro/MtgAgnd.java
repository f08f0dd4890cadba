/*
 * Edits one agenda item belonging to the item in itrId, or creates one when no agnd_id extra is
 * given, starting from the "desc" extra. validate() reads the text into agndDesc and sets valid
 * and changed, and save() relies on those, so validate() must run first. save() updates an
 * existing row only when changed and otherwise inserts a row and keeps its id. returnAddDisc() and
 * returnAddAction() finish with a result that asks the caller to add a discussion or an action for
 * this agenda item.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MtgAgnd extends Activity
{
    private Context context;
    
    AgendaItemsDb agndDb;
    EditText agndEdit;
    
    private Button saveButton;
    private Button saveMoreButton;
    private Button cancelButton;
	private Button createDiscButton;
	private Button createActnButton;
 
    /**
     * Both flags are null until validate() runs, and validate() resets them on each call.
     */
    Boolean valid;
    Boolean changed;
    
    /**
     * A null or zero agndId means the item is new, so save() inserts.
     */
    Long itrId;
    Long agndId;
    
    String agndDesc = "";
 
    private AppSettings settings = null;
    
    //Read the description and check that it is not blank
    final void validate()
    {
    	// changed is set only when the text differs from the loaded or last saved description.
    	// Whitespace-only text is rejected.
    	valid = true;
    	changed = false;
    	String descText = agndEdit.getText().toString();
    	if (!agndDesc.equals(descText))
    	{
    		agndDesc = descText;
    		changed = true;
    	}
    	if ((agndDesc == null) || agndDesc.trim().equals(""))
    	{
    		Toast.makeText(this, getString(R.string.agnderr), Toast.LENGTH_SHORT).show();
    		valid = false;
    	}
    }
    
    final void save()
    {
    	// An existing item is written only when validate() saw a change.
    	if (!(agndId == null) && !(agndId == 0L))
    	{
    		if (changed)
    		{
    			agndDb.update(agndId, itrId, agndDesc);
    		}
    	}
    	else
    	{
    		long rowId = agndDb.insertAgendaItem(itrId, agndDesc);
    		// Keeping the new id makes a later save update this row rather than insert a second
    		// one.
    		if (rowId > 0)
    		{
    			agndId = rowId;
    		}
    	}
    }
    
    final void clearAgndId()
    {
    	// With the id null, the next save() inserts a new item, and the return methods send 0.
    	agndId = null;
    }
    
    //Return to the caller asking it to add a discussion
    final void returnAddDisc()
    {
    	// The result carries the addDisc flag and the agenda id under "mMtgAgndID", with 0 when
    	// the item has no id.
    	Intent intent = new Intent();
    	intent.putExtra("addDisc", true);
    	if (agndId == null)
    	{
    		intent.putExtra("mMtgAgndID", 0L);
    	}
    	else
    	{
    		intent.putExtra("mMtgAgndID", agndId);
    	}
    	setResult(RESULT_OK, intent);
    	finish();
    }
    
    //Return to the caller asking it to add an action
    final void returnAddAction()
    {
    	// The same result shape as returnAddDisc(), with the addAction flag instead.
    	Intent intent = new Intent();
    	intent.putExtra("addAction", true);
    	if (agndId == null)
    	{
    		intent.putExtra("mMtgAgndID", 0L);
    	}
    	else
    	{
    		intent.putExtra("mMtgAgndID", agndId);
    	}
    	setResult(RESULT_OK, intent);
    	finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);         
    	
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
		
        context = this;
        
        settings = new AppSettings(this);
        AppUtils.applyTheme(settings, false, this);
        
        setContentView(R.layout.mtg_agnd);
        AppUtils.enableHomeButton(this);
        setTitle(R.string.edit_agnd);
            	
        agndDb = new AgendaItemsDb(this);
        agndDb.open();
        
        //Get the IDs from the extras
        if((itrId == null) || (itrId == 0L))
        {
        	Bundle extras = getIntent().getExtras();
        	itrId = extras != null ? extras.getLong("itr_id") : null;
        }
        if((agndId == null) || (agndId == 0L))
        {
        	Bundle extras = getIntent().getExtras();
        	agndId = extras != null ? extras.getLong("agnd_id") : null;
        }
        if((agndDesc == null) || (agndDesc.equals("")))
        {
        	Bundle extras = getIntent().getExtras();
        	// Bundle.getString gives null for a missing key, which the next check turns into "".
        	agndDesc = extras != null ? extras.getString("desc") : "";
        }
        if (agndDesc == null)
        {
        	agndDesc = "";
        }
        
        float textScale = AppUtils.getTextSize(this, 0);
        
        //Style the headers
        AppUtils.styleText((TextView) this.findViewById(R.id.mtgagnd_header_desc), textScale, 1, null, settings.getFontType());
        
        //Get all the widgets
        agndEdit = (EditText) this.findViewById(R.id.agnd);                    
        agndEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        
        // The auto-caps and auto-correct settings choose among four input-flag sets for the
        // description box.
        boolean capsEnabled = settings.isAutoCaps();
        boolean suggestEnabled = settings.isAutoCorrect();
        if (capsEnabled && suggestEnabled) {
            agndEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        } else if (capsEnabled) {
            agndEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        } else if (suggestEnabled) {
            agndEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        } else {
            agndEdit.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        }
              
        saveMoreButton = (Button) this.findViewById(R.id.agnd_savemore);                    
        saveMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale); 
        cancelButton = (Button) this.findViewById(R.id.agnd_cancel);                    
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        saveButton = (Button) this.findViewById(R.id.agnd_save);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);        
        createDiscButton = (Button) this.findViewById(R.id.agnd_create_disc);
        createDiscButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        createActnButton = (Button) this.findViewById(R.id.agnd_create_actn);
        createActnButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        
        // Each listener receives this activity so it can call validate(), save() and the return
        // methods.
        saveMoreButton.setOnClickListener(new AgndSaveMoreListener(this));
        cancelButton.setOnClickListener(new AgndCancelListener(this));
        saveButton.setOnClickListener(new AgndSaveListener(this));
        createDiscButton.setOnClickListener(new AgndCreateDiscListener(this));
        createActnButton.setOnClickListener(new AgndCreateActnListener(this));
        
        // The description is put in the box only for an existing item with non-blank text.
        if(!(agndId == null) && !(agndId == 0L) && (!(agndDesc == null)) && (!(agndDesc.equals(""))))
    	 {
    		 agndEdit.setText(agndDesc);
    	 }       
 
    }
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mtg_agnd_menu, menu);

        // Generate any additional actions that can be performed on the overall list.  In a normal install, there are no additional actions found here.
        Intent intent = new Intent(null, getIntent().getData());
        intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
        menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0, new ComponentName(this, MtgAgnd.class), null, intent, 0, null);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.agndDb != null)
        {
            this.agndDb.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {           
		// Home navigation runs first. Each menu item then clicks its button, so both paths share
		// one listener.
		AppUtils.handleHomeNavigation(item.getItemId(), context, settings.getAppIconNavigation());
		
        switch (item.getItemId())
        {
		        	case R.id.mtg_agnd_save:
			        {
			            if (saveButton != null) {saveButton.performClick();}          
		                return true;
			        }
		        	case R.id.mtg_agnd_savemore:
			        {
			            if (saveMoreButton != null) {saveMoreButton.performClick();}          
		                return true;
			        }
		        	case R.id.mtg_agnd_cancel:
			        {
			        	if (cancelButton != null) {cancelButton.performClick();}          
		                return true;
			        }
		        	case R.id.mtg_agnd_create_disc:
			        {       	        	
			        	if (createDiscButton != null) {createDiscButton.performClick();}          
		                return true;
			        }
		        	case R.id.mtg_agnd_create_actn:
			        {       	        	
			        	if (createActnButton != null) {createActnButton.performClick();}          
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
    protected void onSaveInstanceState(Bundle outState)
    {
    	// Only the default saving is done, and the description box is not saved separately here.
    	super.onSaveInstanceState(outState);
    }
    
}
