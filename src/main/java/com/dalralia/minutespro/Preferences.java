/*
 * Runs the settings screen: it reads every option from an AppSettings object and reflects it in
 * the widgets, and each widget gets a listener that is handed this activity. onCreate applies the
 * theme, inflates the layout and sizes every header and control with one shared pixel text size.
 * It then wires the listeners and writes the stored values into the widgets. File picks come back
 * through onActivityResult: request codes 0 and 1 replace the left or right logo, and 3 starts a
 * confirmed settings import. The open state of the calendar-time dialog is carried across
 * recreation through the saved-instance bundle.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Holds a field for every control it must read back or reconfigure after onCreate; headers that
 * are only resized stay local to onCreate.
 */
public class Preferences extends Activity {

	/**
	 * Set to this in onCreate just after the layout is inflated, and used for toasts, dialogs and
	 * AppUtils calls; it is null before that point.
	 */
	Context context;

	private Spinner autoBackupSpinner;
	private CheckBox autoCapsCheckBox, autoCorrectCheckBox, showSyncCheckBox;
	private RadioButton internalFileBrowserButton, externalFileBrowserButton; 
	private RadioButton exportHtmlButton, exportPdfButton,exportDocButton,exportPromptButton;
	private RadioButton exportPortraitButton, exportLandscapeButton;
	private RadioButton fontSizeXtraSmallButton, fontSizeSmallButton, fontSizeMediumButton, fontSizeLargeButton, fontSizeXtraLargeButton;
	private RadioButton exportFontSizeXtraSmallButton, exportFontSizeSmallButton, exportFontSizeMediumButton;
	private RadioButton exportFontSizeLargeButton, exportFontSizeXtraLargeButton;
	private RadioButton themeDarkButton, themeLightButton;
	private RadioButton appIconHomeButton, appIconLevelUpButton;
	private RadioButton animationEnabledButton, animationEnabledForeverButton, animationDisabledButton;
	private CheckBox mtgPartContactsCheckBox, manageContactsCheckBox, mtgActnContactsCheckBox, importCalContactsCheckBox;
	private Button leftImageChangeButton, rightImageChangeButton, caltimeChangeButton;
	private Button leftImageResetButton, rightImageResetButton;
	private Button customLabelsButton;
	private Button manageUserButton;
	/**
	 * Pixel size from AppUtils.getTextSize(context, 0), applied with COMPLEX_UNIT_PX so the number
	 * is used as raw pixels rather than being scaled again as sp.
	 */
	float textSize;
	
	private CheckBox exportPartInfoCheckBox, exportDesgCheckBox, exportOrgCheckBox, exportDeptCheckBox, exportAttachCheckBox, enableLeftImageCheckBox, enableRightImageCheckBox;
	private CheckBox agndlinkCheckBox, actnOrderCheckBox, exportTimeFormatCheckBox;
	private CheckBox emailAttachCheckBox;	
	ImageView leftImageView, rightImageView;
	private Spinner dateFormatSpinner, importCalSlotSpinner, fontTypeSpinner;
	private TextView caltimeTextView;
	/**
	 * Created at the start of onCreate, before the theme is applied; the static helpers and
	 * onActivityResult reach the stored options through this field.
	 */
	protected AppSettings settings = null;
	/**
	 * Keeps the launcher so onSaveInstanceState can check and cancel its dialog.
	 */
	private TimePickerLauncher timeDialogHelper;
  
	// Loads the specified image into a bitmap that is returned
	// by calling the decodeResource() or decodeFile() method of the
	// BitmapFactory class.
	final Bitmap loadImage(String imageName) {
		
		// Always assigned in one of the three branches below, so a bitmap or whatever decodeFile
		// yields is returned.
		Bitmap bitmap;
		
		// The literal "default" selects the bundled logo; imageName must not be null because
		// equals is called on it.
		if (imageName.equals("default"))
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_logo);
		else {
			// Any other value is treated as a filesystem path, such as the copy that
			// onActivityResult stores in the app files directory.
			File imageFile = new File (imageName);
			// A missing file produces a long toast warning and the bundled logo instead, so the
			// screen still shows an image when a stored path has gone stale.
			if (imageFile.exists())
				bitmap = BitmapFactory.decodeFile(imageName);
			else {
				Toast.makeText(context,
						context.getString(R.string.settings_image_warning), Toast.LENGTH_LONG)
						.show();
				bitmap = BitmapFactory.decodeResource(getResources(),	R.drawable.default_logo);			
			}
		}

		return bitmap;
	}
	
	
	  /**
	   * Greys out the three detail options that belong under participant info; only their enabled
	   * state changes, so their checked values are kept for when the parent option is turned back
	   * on.
	   */
	  final void disableExportOptions() {
		  exportDesgCheckBox.setEnabled(false);
		  exportOrgCheckBox.setEnabled(false);
		  exportDeptCheckBox.setEnabled(false);
	  }

	  /**
	   * Counterpart of disableExportOptions; onCreate picks one of the two from isExportPartInfo
	   * after the boxes have been checked.
	   */
	  final void enableExportOptions() {
		  exportDesgCheckBox.setEnabled(true);
		  exportOrgCheckBox.setEnabled(true);
		  exportDeptCheckBox.setEnabled(true);
	  }

	// Tells the user about the recommended image size before an image is picked
	static void showImageSizeInfo(Preferences preferences, int requestCode) {
		// Built on preferences.context, so this may only run after onCreate has set that field.
		AlertDialog.Builder popupDialog = new AlertDialog.Builder(preferences.context);
		// Made non-cancellable so the dialog closes only through Continue, which receives
		// requestCode to continue the pick, or through Cancel.
		popupDialog.setTitle("Information on image size")
				.setMessage("To improve performance and optimize the file size of the exported meetings, it is recommended that the selected image is not too large. Though there is no limit set by the app, a size greater than 25 KB is not recommended")
				.setCancelable(false).setPositiveButton("Continue", new ImageSizeContinueListener(preferences, requestCode))
				.setNegativeButton("Cancel", new ImageSizeCancelListener(preferences));
		AlertDialog alert = popupDialog.create();
		alert.show();
	}

	// Restarts the activity without transition animations
	static void restartActivity(Preferences preferences) {
		// The relaunch reuses this activity's own intent, so the new instance gets the same
		// action, data and extras.
		Intent intent = preferences.getIntent();
		// Transitions are suppressed both before finish and after startActivity, together with
		// FLAG_ACTIVITY_NO_ANIMATION, so neither the closing nor the opening instance animates.
		preferences.overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		preferences.finish();
		preferences.overridePendingTransition(0, 0);
		// The new instance goes through onCreate again, which re-reads AppSettings and reapplies
		// the theme and text size.
		preferences.startActivity(intent);
	}

	// Shows the settings just imported, which also applies their theme and font size
	final void showImportedSettings() {
		// A full restart is used because theme and text size are applied only while onCreate
		// builds the views.
		restartActivity(this);
	}

	// Opens the file selector for a png/jpg/gif image
	static void selectImage(Preferences preferences, int requestCode) {
		AppUtils.openFileSelector(preferences.context, preferences.settings.getFileBrowser(), ".png", ".jpg", ".gif", "single", "image/*", requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are cancelled, carry no data or have any other request code are ignored
		// without feedback.
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 0 = left image, 1 = right image, 3 = settings import
		if (resultCode == RESULT_OK && data != null
				&& (requestCode == 0 || requestCode == 1 || requestCode == 3)) {

			// Starts empty so that, if neither branch below sets it, the path falls to the
			// invalid-file toast further down.
			String filePath = "";

			// The result is read according to the browser option in effect now. The internal
			// browser returns a plain path in the "selFilePath" extra, and the external one
			// returns a Uri that AppUtils.getPathFromUri turns into a path.
			if (settings.getFileBrowser().equals("internal")) {
				if (data.hasExtra("selFilePath")) {
					filePath = data.getExtras().getString("selFilePath");
				}
			}
			else { 
				if (data.getData() != null) {
	            	filePath = AppUtils.getPathFromUri(context, data.getData());
				} else
					Toast.makeText(this,
							R.string.no_file_returned_mesg,
							Toast.LENGTH_LONG).show();					
			}

			// A null path, which can come from the extra or from getPathFromUri, gets the no-file
			// message instead of being parsed.
			if (filePath != null) {

				// The dot must come after the first character, so ".png" alone (index 0) and a
				// path with no dot (index -1) are both rejected as invalid.
				if (filePath.lastIndexOf(".") > 0) {

					// The extension keeps its leading dot and runs to the end. For example,
					// "/sdcard/logo.PNG" gives ".PNG", while "/my.dir/file" gives ".dir/file",
					// which then fails the image check.
					String filePathExtension = filePath.substring(filePath.lastIndexOf("."));

					if (requestCode == 0 || requestCode == 1) {

						// The comparison ignores case, so ".JPG" passes, but ".jpeg" and other
						// spellings are refused.
						if (!filePathExtension.equalsIgnoreCase(".png") && !filePathExtension.equalsIgnoreCase(".jpg") && !filePathExtension.equalsIgnoreCase(".gif")) {
							// Clearing the path is how a rejected file is marked; the non-empty
							// test right below then skips decoding and saving.
							filePath = "";
							Toast.makeText(this, "Please select an jpg/gif/png image", Toast.LENGTH_SHORT).show();
						}

						// Only a path with an accepted extension reaches here, and the preview is
						// updated before the copy is attempted.
						if (!filePath.equals("")) {

							// The picked file is decoded at full resolution; the same bitmap is
							// used both for the preview and for the stored copy.
							Bitmap bitmap = BitmapFactory.decodeFile(filePath);

							if (requestCode == 0)
								leftImageView.setImageBitmap(bitmap);
							else
								rightImageView.setImageBitmap(bitmap);

							// Try to save the image in the internal storage
							// as "left_image.jpg" or "right_image.jpg"
	
							String image_filename;
							
							// Each side has one fixed file name, so a new pick always overwrites
							// that side's previous copy.
							if (requestCode == 0)
								image_filename = "left_image.jpg";
							else
								image_filename = "right_image.jpg";
	
							// openFileOutput writes into this same getFilesDir directory, so the
							// absolute path built here is the one later passed to loadImage.
							String filesDirPath = this.getFilesDir().getAbsolutePath();
							
							File file = new File(filesDirPath + "/" + image_filename);
							
							try {
								// The image is encoded fully in memory first; the file on disk is
								// touched only after compress has produced the bytes.
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								// The stored copy is always JPEG at quality 100, whatever the
								// picked format, which matches the fixed .jpg names.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);				
								// The old copy is replaced only once the new image is encoded.
								if (file.exists()) 
									file.delete();
								// MODE_PRIVATE keeps the copy in the app's own storage, readable
								// by this app only.
								FileOutputStream fos = openFileOutput(image_filename, Context.MODE_PRIVATE);
								fos.write(baos.toByteArray());
								// The settings path below is updated only after this write
								// completes, so it never points at a file whose write failed part
								// way.
								fos.close();
	
								// Save the file name in global settings
								
								if (requestCode == 0)
									settings.setLeftImage(filesDirPath + "/" + image_filename);
								else
									settings.setRightImage(filesDirPath + "/" + image_filename);									
							} catch (Exception e) {
								// On any exception the stored setting keeps its previous path,
								// even though the preview already shows the new bitmap, and the
								// stack trace goes to the error report.
								Toast.makeText(context, "Error while saving the image on to the device", Toast.LENGTH_LONG).show();
								AppUtils.showErrorReport(context, AppUtils.getStackTraceText(e), false);
							}
						}
					} else if (requestCode == 3) {
						// Imports accept only the ".mtgconfig" extension, compared without regard
						// to case, matching the filter used when the import selector is opened.
						if (!filePathExtension.equalsIgnoreCase(".mtgconfig")) {
							filePath = "";
							Toast.makeText(this, "Please select a mtgconfig file...", Toast.LENGTH_SHORT).show();
						}							
						if (!filePath.equals("")) {
							// Nothing is imported here. The path is handed to
							// ImportConfirmListener behind a non-cancellable Yes/No prompt, and
							// ImportCancelListener gets the No answer.
							AlertDialog.Builder popupDialog = new AlertDialog.Builder(this);
							popupDialog.setTitle("All existing settings will be replaced with imported data. Please confirm.").setCancelable(false).setPositiveButton("Yes", new ImportConfirmListener(this, filePath)).setNegativeButton("No", new ImportCancelListener(this));
							AlertDialog alert = popupDialog.create();
							alert.show();
						}
					}
				} else {
					// Shown for paths without a usable dot, including the empty path left when no
					// file was returned.
					Toast.makeText(this, "Invalid file selected...", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Reached only when the path itself is null.
				Toast.makeText(this,
						R.string.no_file_returned_mesg,
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    // Installs the handler for every thread in the process, replacing whatever handler was set
	    // before each time this screen is created.
	    Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
			
	    // Settings must exist before the theme call and before any widget is given its stored
	    // value below.
	    settings = new AppSettings(this);
	    // Called before setContentView, because a theme change made after inflation does not
	    // restyle views that already exist.
	    AppUtils.applyTheme(settings, false, this);
	    setContentView(R.layout.preferences);
	    AppUtils.enableHomeButton(this);
	    setTitle(R.string.edit_preferences);
	    // Assigned before loadImage, the dialogs and the AppUtils calls that read this field.
	    context = this;
	    
		textSize = AppUtils.getTextSize(context, 0);

		TextView autoBackupHeader = (TextView) findViewById(R.id.auto_backup_header);
		autoBackupHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Setup the Auto Backup Spinner
	    autoBackupSpinner = (Spinner) findViewById(R.id.auto_backup);
	    // The spinner position is used directly as the stored auto-backup option, so the order of
	    // this resource array is part of the saved data format.
	    CharSequence autoBackupList[] = this.getResources().getTextArray(R.array.auto_backup_options);

	    // Each list adapter is given the activity twice, once per constructor parameter, along
	    // with its entries.
	    ArrayAdapter<CharSequence> autoBackupSpinnerAdapter = new FontSizeListAdapter(this, this, autoBackupList);

	    autoBackupSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    autoBackupSpinner.setAdapter(autoBackupSpinnerAdapter);
	    // The listener is attached before the stored value is selected near the end of onCreate,
	    // so it can also see that initial selection.
	    autoBackupSpinner.setOnItemSelectedListener(new AutoBackupSpinnerListener(this));

		TextView dateFormatHeader = (TextView) findViewById(R.id.date_format_header);
		dateFormatHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    dateFormatSpinner = (Spinner) findViewById(R.id.date_format);
	    // As with auto backup, the index into this array is what gets stored as the date format.
	    String []dateFormatList = this.getResources().getStringArray(R.array.date_format_options);

	    ArrayAdapter dateFormatSpinnerAdapter = new TextSizeSpinnerAdapter(this, this, dateFormatList);

	    dateFormatSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    dateFormatSpinner.setAdapter(dateFormatSpinnerAdapter);
	    dateFormatSpinner.setOnItemSelectedListener(new DateFormatSpinnerListener(this));

		TextView timeFormatHeader = (TextView) findViewById(R.id.time_format_header);
		timeFormatHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
	    exportTimeFormatCheckBox = (CheckBox) findViewById(R.id.settings_export_time_format);
	    exportTimeFormatCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    // This checkbox holds the 24-hour flag, which is also used when showing the calendar time
	    // further down.
	    exportTimeFormatCheckBox.setOnCheckedChangeListener(new TimeFormatToggleListener(this));
        
		TextView fontTypeHeader = (TextView) findViewById(R.id.font_type_header);
		fontTypeHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
	    fontTypeSpinner = (Spinner) findViewById(R.id.font_type);
	    // Index-based like the other spinners; the stored font type is the position in this array.
	    String []fontTypeList = this.getResources().getStringArray(R.array.font_type_options);

	    ArrayAdapter fontTypeSpinnerAdapter = new FontSizeSpinnerAdapter(this, this, fontTypeList);

	    fontTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    fontTypeSpinner.setAdapter(fontTypeSpinnerAdapter);
	    fontTypeSpinner.setOnItemSelectedListener(new FontTypeSpinnerListener(this));
        
		TextView importCalSlotHeader = (TextView) findViewById(R.id.import_cal_slot_header);
		importCalSlotHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
	    importCalSlotSpinner = (Spinner) findViewById(R.id.import_cal_slot);
	    // The stored calendar slot option is a position in this array.
	    String []importCalSlotList = this.getResources().getStringArray(R.array.import_cal_slot_options);

	    ArrayAdapter importCalSlotSpinnerAdapter = new FontSizeListAdapter(this, this, importCalSlotList);

	    importCalSlotSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    importCalSlotSpinner.setAdapter(importCalSlotSpinnerAdapter);
	    importCalSlotSpinner.setOnItemSelectedListener(new ImportCalSlotSpinnerListener(this));

		TextView textFormattingHeader = (TextView) findViewById(R.id.text_formatting_header);
		textFormattingHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    autoCapsCheckBox    = (CheckBox)findViewById(R.id.settings_auto_caps);
	    autoCapsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    autoCorrectCheckBox = (CheckBox)findViewById(R.id.settings_auto_correct);
	    autoCorrectCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Both text formatting boxes get listeners before setChecked runs below; setChecked fires
	    // OnCheckedChangeListener whenever the state changes, so the listeners also see the loaded
	    // values.
	    autoCapsCheckBox.setOnCheckedChangeListener(new AutoCapsToggleListener(this));
	    autoCorrectCheckBox.setOnCheckedChangeListener(new AutoCorrectToggleListener(this));

		TextView syncBarHeader = (TextView) findViewById(R.id.sync_bar_header);
		syncBarHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    showSyncCheckBox = (CheckBox) findViewById(R.id.settings_show_sync);
	    showSyncCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    // Same pattern: the box is wired first and its stored value is applied later in onCreate.
	    showSyncCheckBox.setOnCheckedChangeListener(new ShowSyncToggleListener(this));

		TextView fileBrowserHeader = (TextView) findViewById(R.id.file_browser_header);
		fileBrowserHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    internalFileBrowserButton = (RadioButton)findViewById(R.id.settings_filebrowser_internal);
	    internalFileBrowserButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    externalFileBrowserButton = (RadioButton)findViewById(R.id.settings_filebrowser_external);
	    externalFileBrowserButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Each radio button in a group has its own listener, which fires for both the button that
	    // becomes checked and the one that becomes unchecked.
	    internalFileBrowserButton.setOnCheckedChangeListener(new InternalStorageListener(this));
	    externalFileBrowserButton.setOnCheckedChangeListener(new ExternalStorageListener(this));

		TextView exportFormatHeader = (TextView) findViewById(R.id.export_format_header);
		exportFormatHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportHtmlButton = (RadioButton)findViewById(R.id.settings_export_html);
	    exportHtmlButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportPdfButton = (RadioButton)findViewById(R.id.settings_export_pdf);
	    exportPdfButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportDocButton = (RadioButton)findViewById(R.id.settings_export_doc);
	    exportDocButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportPromptButton = (RadioButton)findViewById(R.id.settings_export_prompt);
	    exportPromptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // The four export-format buttons map to the stored strings "HTML", "PDF", "DOC" and
	    // "PROMPT" when they are checked later in onCreate.
	    exportHtmlButton.setOnCheckedChangeListener(new HtmlFormatListener(this));
	    exportPdfButton.setOnCheckedChangeListener(new PdfFormatListener(this));
	    exportDocButton.setOnCheckedChangeListener(new DocFormatListener(this));
	    exportPromptButton.setOnCheckedChangeListener(new PromptFormatListener(this));
	    
		TextView exportOrientationHeader = (TextView) findViewById(R.id.export_orientation_header);
		exportOrientationHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportLandscapeButton = (RadioButton)findViewById(R.id.settings_export_landscape);
	    exportLandscapeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportPortraitButton  = (RadioButton)findViewById(R.id.settings_export_portrait);
	    exportPortraitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Orientation buttons correspond to the stored values "Landscape" and "Portrait".
	    exportLandscapeButton.setOnCheckedChangeListener(new LandscapeOrientationListener(this));
	    exportPortraitButton.setOnCheckedChangeListener(new PortraitOrientationListener(this));

		TextView exportSettingsHeader = (TextView) findViewById(R.id.export_settings_header);
		exportSettingsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
		TextView emailAttachHeader = (TextView) findViewById(R.id.email_attach_header);
		emailAttachHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // The participant-info box controls whether the designation, organisation and department
	    // boxes below are enabled.
	    exportPartInfoCheckBox = (CheckBox)findViewById(R.id.settings_export_part_info);
	    exportPartInfoCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportDesgCheckBox = (CheckBox)findViewById(R.id.settings_export_desg);
	    exportDesgCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        exportOrgCheckBox = (CheckBox)findViewById(R.id.settings_export_org);
	    exportOrgCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        exportDeptCheckBox = (CheckBox)findViewById(R.id.settings_export_dept);
	    exportDeptCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    exportAttachCheckBox = (CheckBox)findViewById(R.id.settings_export_attach);
	    exportAttachCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    enableLeftImageCheckBox = (CheckBox)findViewById(R.id.settings_enable_left_image);
	    enableLeftImageCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    enableRightImageCheckBox = (CheckBox)findViewById(R.id.settings_enable_right_image);
	    enableRightImageCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    emailAttachCheckBox = (CheckBox)findViewById(R.id.settings_email_attach);
	    emailAttachCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    agndlinkCheckBox = (CheckBox)findViewById(R.id.settings_agndlink);
	    agndlinkCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    actnOrderCheckBox = (CheckBox)findViewById(R.id.settings_actn_order);
	    actnOrderCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    customLabelsButton = (Button)findViewById(R.id.settings_custom_labels);
	    customLabelsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // The participant-info listener is given this activity, which exposes disableExportOptions
	    // and enableExportOptions for toggling the three dependent boxes.
	    exportPartInfoCheckBox.setOnCheckedChangeListener(new ExportPartInfoToggleListener(this));
        exportDesgCheckBox.setOnCheckedChangeListener(new ExportDesgToggleListener(this));
        exportOrgCheckBox.setOnCheckedChangeListener(new ExportOrgToggleListener(this));
        exportDeptCheckBox.setOnCheckedChangeListener(new ExportDeptToggleListener(this));
        exportAttachCheckBox.setOnCheckedChangeListener(new ExportAttachToggleListener(this));
	    enableLeftImageCheckBox.setOnCheckedChangeListener(new LeftImageToggleListener(this));	    
	    enableRightImageCheckBox.setOnCheckedChangeListener(new RightImageToggleListener(this));	    
	    emailAttachCheckBox.setOnCheckedChangeListener(new EmailAttachToggleListener(this));
	    agndlinkCheckBox.setOnCheckedChangeListener(new AgndLinkToggleListener(this));
	    actnOrderCheckBox.setOnCheckedChangeListener(new ActnOrderToggleListener(this));
	    // The custom labels button opens its action through CustomLabelsClickListener rather than
	    // holding a setting itself.
	    customLabelsButton.setOnClickListener(new CustomLabelsClickListener(this));
		
		TextView leftImageHeader = (TextView) findViewById(R.id.left_image_header);
		leftImageHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		TextView rightImageHeader = (TextView) findViewById(R.id.right_image_header);
		rightImageHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
	    leftImageView = (ImageView) findViewById(R.id.settings_left_image);
	    rightImageView = (ImageView) findViewById(R.id.settings_right_image);
	    // setMaxWidth takes effect only when adjustViewBounds is true, so both calls are needed to
	    // keep each preview at 150 pixels wide or less while keeping its aspect ratio.
	    leftImageView.setAdjustViewBounds(true);
	    leftImageView.setMaxWidth(150);
	    rightImageView.setAdjustViewBounds(true);
	    rightImageView.setMaxWidth(150);
          
	    leftImageChangeButton = (Button)findViewById(R.id.settings_left_image_change);
	    leftImageChangeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    // The change buttons start the image pick; showImageSizeInfo and selectImage take a
	    // request code, 0 or 1 for left or right, that onActivityResult uses to tell the sides
	    // apart.
	    leftImageChangeButton.setOnClickListener(new LeftImageChangeListener(this));
      
	    rightImageChangeButton = (Button)findViewById(R.id.settings_right_image_change);
	    rightImageChangeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    rightImageChangeButton.setOnClickListener(new RightImageChangeListener(this));
      
	    leftImageResetButton = (Button)findViewById(R.id.settings_left_image_reset);
	    leftImageResetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    // The reset buttons get their own listeners; given loadImage, the bundled logo corresponds
	    // to the stored value "default".
	    leftImageResetButton.setOnClickListener(new LeftImageResetListener(this));

	    rightImageResetButton = (Button)findViewById(R.id.settings_right_image_reset);
	    rightImageResetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    rightImageResetButton.setOnClickListener(new RightImageResetListener(this));
	    
		TextView caltimeHeader = (TextView) findViewById(R.id.caltime_header);
		caltimeHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

	    caltimeTextView = (TextView) findViewById(R.id.caltime);
	    caltimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    caltimeChangeButton =	(Button)findViewById(R.id.caltime_change);
	    caltimeChangeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // The launcher is given the button, the text view showing the time, and the context. The
	    // restore step at the end of onCreate clicks this button to reopen the dialog, and
	    // onSaveInstanceState reads its dialog field.
	    timeDialogHelper = new TimePickerLauncher(caltimeChangeButton, caltimeTextView, context);
	    
		TextView contactsSettingsHeader = (TextView) findViewById(R.id.settings_contacts_header);
		contactsSettingsHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    mtgPartContactsCheckBox = (CheckBox)findViewById(R.id.settings_contacts_mtgpart);
	    mtgPartContactsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    manageContactsCheckBox  = (CheckBox)findViewById(R.id.settings_contacts_manage);
	    manageContactsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    mtgActnContactsCheckBox = (CheckBox)findViewById(R.id.settings_contacts_mtgactn);
	    mtgActnContactsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    importCalContactsCheckBox = (CheckBox)findViewById(R.id.settings_contacts_importcal);
	    importCalContactsCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Each contacts box has its own listener and is later checked from the matching
	    // isXxxContacts getter.
	    mtgPartContactsCheckBox.setOnCheckedChangeListener(new MtgPartContactsToggleListener(this));
	    manageContactsCheckBox.setOnCheckedChangeListener(new ManageContactsToggleListener(this));	    
	    mtgActnContactsCheckBox.setOnCheckedChangeListener(new MtgActnContactsToggleListener(this));
	    importCalContactsCheckBox.setOnCheckedChangeListener(new ImportCalContactsToggleListener(this));
	    
		TextView fontSizeHeader = (TextView) findViewById(R.id.font_size_header);
		fontSizeHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    fontSizeXtraSmallButton = (RadioButton)findViewById(R.id.settings_font_xtrasmall);
	    fontSizeXtraSmallButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    fontSizeSmallButton = (RadioButton)findViewById(R.id.settings_font_small);
	    fontSizeSmallButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    fontSizeMediumButton = (RadioButton)findViewById(R.id.settings_font_medium);
	    fontSizeMediumButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    fontSizeLargeButton  = (RadioButton)findViewById(R.id.settings_font_large);
	    fontSizeLargeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    fontSizeXtraLargeButton  = (RadioButton)findViewById(R.id.settings_font_xtralarge);
	    fontSizeXtraLargeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // App font size buttons correspond to the stored strings "XtraSmall", "Small", "Medium",
	    // "Large" and "XtraLarge".
	    fontSizeXtraSmallButton.setOnCheckedChangeListener(new XtraSmallSizeListener(this));
	    fontSizeSmallButton.setOnCheckedChangeListener(new SmallSizeListener(this));
	    fontSizeMediumButton.setOnCheckedChangeListener(new MediumSizeListener(this));
	    fontSizeLargeButton.setOnCheckedChangeListener(new LargeSizeListener(this));
	    fontSizeXtraLargeButton.setOnCheckedChangeListener(new XtraLargeSizeListener(this));
	    
		TextView fontSizeExportHeader = (TextView) findViewById(R.id.font_size_export_header);
		fontSizeExportHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportFontSizeXtraSmallButton = (RadioButton)findViewById(R.id.settings_font_export_xtrasmall);
	    exportFontSizeXtraSmallButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportFontSizeSmallButton = (RadioButton)findViewById(R.id.settings_font_export_small);
	    exportFontSizeSmallButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportFontSizeMediumButton = (RadioButton)findViewById(R.id.settings_font_export_medium);
	    exportFontSizeMediumButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportFontSizeLargeButton  = (RadioButton)findViewById(R.id.settings_font_export_large);
	    exportFontSizeLargeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    exportFontSizeXtraLargeButton  = (RadioButton)findViewById(R.id.settings_font_export_xtralarge);
	    exportFontSizeXtraLargeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // The export font size group uses the same five strings but reads getExportFontSize, and
	    // its listeners are separate from the app font size ones.
	    exportFontSizeXtraSmallButton.setOnCheckedChangeListener(new XtraSmallTitleSizeListener(this));
	    exportFontSizeSmallButton.setOnCheckedChangeListener(new SmallTitleSizeListener(this));
	    exportFontSizeMediumButton.setOnCheckedChangeListener(new MediumTitleSizeListener(this));
	    exportFontSizeLargeButton.setOnCheckedChangeListener(new LargeTitleSizeListener(this));
	    exportFontSizeXtraLargeButton.setOnCheckedChangeListener(new XtraLargeTitleSizeListener(this));
	    
		TextView themeHeader = (TextView) findViewById(R.id.theme_header);
		themeHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    themeDarkButton = (RadioButton)findViewById(R.id.settings_theme_dark);
	    themeDarkButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    themeLightButton = (RadioButton)findViewById(R.id.settings_theme_light);
	    themeLightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Theme buttons correspond to "dark" and "light"; the chosen theme only shows after the
	    // activity is rebuilt, since it is applied in onCreate.
	    themeDarkButton.setOnCheckedChangeListener(new DarkThemeListener(this));
	    themeLightButton.setOnCheckedChangeListener(new LightThemeListener(this));	    
	    
		TextView animationHeader = (TextView) findViewById(R.id.animation_header);
		animationHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    animationEnabledButton = (RadioButton)findViewById(R.id.settings_animation_enabled);
	    animationEnabledButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    animationEnabledForeverButton = (RadioButton)findViewById(R.id.settings_animation_enabled_forever);
	    animationEnabledForeverButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    animationDisabledButton  = (RadioButton)findViewById(R.id.settings_animation_disabled);
	    animationDisabledButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Animation buttons correspond to "enabled", "enabled_forever" and "disabled".
	    animationEnabledButton.setOnCheckedChangeListener(new AnimationEnabledListener(this));
	    animationEnabledForeverButton.setOnCheckedChangeListener(new AnimationEnabledForeverListener(this));
	    animationDisabledButton.setOnCheckedChangeListener(new AnimationDisabledListener(this));        

		TextView appIconNavigationHeader = (TextView) findViewById(R.id.app_icon_navigation_header);
		appIconNavigationHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    appIconHomeButton = (RadioButton)findViewById(R.id.settings_app_icon_navigation_home);
	    appIconHomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    appIconLevelUpButton = (RadioButton)findViewById(R.id.settings_app_icon_navigation_levelup);
	    appIconLevelUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    
	    // Navigation buttons correspond to "home_page" and "level_up", the same value
	    // onOptionsItemSelected passes to handleHomeNavigation.
	    appIconHomeButton.setOnCheckedChangeListener(new AppIconHomeListener(this));
	    appIconLevelUpButton.setOnCheckedChangeListener(new AppIconLevelUpListener(this));

	    manageUserButton  = (Button)findViewById(R.id.settings_manage_user);
	    // When users cannot be managed, both the button and its header are removed from the layout
	    // with GONE, and no listener is attached.
	    if (AppUtils.canManageUsers(context)) {
			TextView manageUserHeader = (TextView) findViewById(R.id.manage_user_header);
			manageUserHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		    manageUserButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		    manageUserButton.setOnClickListener(new ManageUserClickListener(this));
	    } else {
	    	manageUserButton.setVisibility(View.GONE);
			TextView manageUserHeader = (TextView) findViewById(R.id.manage_user_header);
			manageUserHeader.setVisibility(View.GONE);
	    }
	    
	    // Auto backup option setup
		int position = Integer.valueOf(settings.getAutoBackupOption());
		autoBackupSpinner.setSelection(position);
		
		// Date format option setup
		position = Integer.valueOf(settings.getDateFormat());
		dateFormatSpinner.setSelection(position);

		// Export Time format option setup
		exportTimeFormatCheckBox.setChecked(settings.is24HourFormat());

		// Font type option setup
		position = Integer.valueOf(settings.getFontType());
		fontTypeSpinner.setSelection(position);

		// Import calendar slot option setup
		position = Integer.valueOf(settings.getImportCalSlot());
		importCalSlotSpinner.setSelection(position);
		
		String caltime = settings.getCalTime();
		// The stored time is read by position: two hour digits, one separator, then minutes. For
		// example "09:30" gives hour 9 and minute 30, which are shown in 12- or 24-hour form
		// according to the flag.
		AppUtils.showTime(caltimeTextView, Integer.valueOf(caltime.substring(0, 2)), Integer.valueOf(caltime.substring(3)), settings.is24HourFormat());
		
		// Each setChecked below fires the listener attached earlier whenever the value differs
		// from the layout default.
		mtgPartContactsCheckBox.setChecked(settings.isMtgPartContacts());
		manageContactsCheckBox.setChecked(settings.isManageContacts());
		mtgActnContactsCheckBox.setChecked(settings.isMtgActnContacts());
		importCalContactsCheckBox.setChecked(settings.isImportCalContacts());

		exportPartInfoCheckBox.setChecked(settings.isExportPartInfo());
		exportDesgCheckBox.setChecked(settings.isExportDesg());
		exportOrgCheckBox.setChecked(settings.isExportOrg());
		exportDeptCheckBox.setChecked(settings.isExportDept());
		// Runs after the three dependent boxes have their values, so disabling them greys them out
		// without changing what they show.
		if (!settings.isExportPartInfo())
			disableExportOptions();
		else
			enableExportOptions();
		exportAttachCheckBox.setChecked(settings.isExportAttach());
		enableLeftImageCheckBox.setChecked(settings.isLeftImageEnabled());
		enableRightImageCheckBox.setChecked(settings.isRightImageEnabled());
		
		agndlinkCheckBox.setChecked(settings.isAgndLink());

		actnOrderCheckBox.setChecked(settings.isActnOrder());
		
		emailAttachCheckBox.setChecked(settings.isEmailAttach());
		
		// A stored string matching none of the four values leaves every export-format button in
		// its layout default state.
		if (settings.getExportFormat().equals("PDF"))
			exportPdfButton.setChecked(true);
		else if (settings.getExportFormat().equals("HTML"))
			exportHtmlButton.setChecked(true);
		else if (settings.getExportFormat().equals("DOC"))
			exportDocButton.setChecked(true);
		else if (settings.getExportFormat().equals("PROMPT"))
			exportPromptButton.setChecked(true);

		// Only the exact strings "Landscape" and "Portrait" select a button.
		if (settings.getExportOrientation().equals("Landscape"))
			exportLandscapeButton.setChecked(true);
		else if (settings.getExportOrientation().equals("Portrait"))
			exportPortraitButton.setChecked(true);
		
		autoCapsCheckBox.setChecked(settings.isAutoCaps());
		autoCorrectCheckBox.setChecked(settings.isAutoCorrect());
		showSyncCheckBox.setChecked(settings.isShowSync());
		
		// loadImage falls back to the bundled logo, with a warning, when the stored path no longer
		// exists.
		leftImageView.setImageBitmap(loadImage(settings.getLeftImage()));

		rightImageView.setImageBitmap(loadImage(settings.getRightImage()));

		// The comparisons are case-sensitive, so a value outside the five exact strings leaves the
		// group as the layout defines it.
		if (settings.getFontSize().equals("XtraSmall"))
			fontSizeXtraSmallButton.setChecked(true);
		else if (settings.getFontSize().equals("Small"))
			fontSizeSmallButton.setChecked(true);
		else if (settings.getFontSize().equals("Medium"))
			fontSizeMediumButton.setChecked(true);
		else if (settings.getFontSize().equals("Large"))
			fontSizeLargeButton.setChecked(true);
		else if (settings.getFontSize().equals("XtraLarge"))
			fontSizeXtraLargeButton.setChecked(true);
		
		if (settings.getExportFontSize().equals("XtraSmall"))
			exportFontSizeXtraSmallButton.setChecked(true);
		else if (settings.getExportFontSize().equals("Small"))
			exportFontSizeSmallButton.setChecked(true);
		else if (settings.getExportFontSize().equals("Medium"))
			exportFontSizeMediumButton.setChecked(true);
		else if (settings.getExportFontSize().equals("Large"))
			exportFontSizeLargeButton.setChecked(true);
		else if (settings.getExportFontSize().equals("XtraLarge"))
			exportFontSizeXtraLargeButton.setChecked(true);
		
		// As with the other groups, only an exact match selects a button.
		if (settings.getTheme().equals("dark"))
			themeDarkButton.setChecked(true);
		else if (settings.getTheme().equals("light"))
			themeLightButton.setChecked(true);
		
		if (settings.getAnimation().equals("enabled"))
			animationEnabledButton.setChecked(true);
		else if (settings.getAnimation().equals("enabled_forever"))
			animationEnabledForeverButton.setChecked(true);
		else if (settings.getAnimation().equals("disabled"))
			animationDisabledButton.setChecked(true);

		// Unlike the other groups, this one has a default branch: any value other than "internal"
		// checks the external browser.
		if (settings.getFileBrowser().equals("internal"))
			internalFileBrowserButton.setChecked(true);
		else
			externalFileBrowserButton.setChecked(true);

		if (settings.getAppIconNavigation().equals("level_up"))
			appIconLevelUpButton.setChecked(true);
		else if (settings.getAppIconNavigation().equals("home_page"))
			appIconHomeButton.setChecked(true);
		
		// The flag is written by onSaveInstanceState; on a fresh start, with no saved state, it
		// stays false.
		boolean timeDialogShowing = false;
        if(savedInstanceState != null) 
        	timeDialogShowing = savedInstanceState.getBoolean("TimeDialogIsShowing", false);
        
        if (timeDialogShowing) {
        	// Clicking the button programmatically reopens the time dialog through the launcher,
        	// so it reappears after recreation, for example after a rotation.
        	caltimeChangeButton.performClick();
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // The menu resource supplies the export, import and home items that onOptionsItemSelected
	    // handles.
	    inflater.inflate(R.menu.settings_menu, menu);
	    
	    // Generate any additional actions that can be performed on the
	    // overall list. This allows other applications to extend
	    // our menu with their own actions.
	    Intent intent = new Intent(null, getIntent().getData());
	    // Only activities that declare the alternative category for this screen's intent data are
	    // added, and the flags value 0 means they are appended without replacing existing items.
	    intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
	    menu.addIntentOptions(Menu.CATEGORY_ALTERNATIVE, 0, 0,  new ComponentName(this, Preferences.class), null, intent, 0, null);
	    
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		
		// Called for every selected item before the switch, with the item id and the stored
		// navigation preference.
		AppUtils.handleHomeNavigation(menuItem.getItemId(), context, settings.getAppIconNavigation());
		
		switch (menuItem.getItemId()) {
		
		case R.id.settings_menu_export:					
			// Export is left entirely to AppUtils, using the current settings object.
			AppUtils.exportSettings(settings, context);				
			return true;

		case R.id.settings_menu_import:					
			// Request code 3 and the ".mtgconfig" extension match the import branch of
			// onActivityResult; the two unused extension slots are passed as null.
			AppUtils.openFileSelector(context, settings.getFileBrowser(), ".mtgconfig", null, null, "single", "file/mtgconfig", 3);
			return true;
		
		case R.id.settings_home:					
			// There is no return after finish, so control leaves the switch and the superclass
			// handler also runs for this item.
			setResult(Activity.RESULT_OK);
			finish();
		}
		
		return super.onOptionsItemSelected(menuItem);

	}
	
	@Override
	protected void onPause() {
		super.onPause();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
	}
	
	@Override	
	protected void onSaveInstanceState(Bundle saveBundle) {
	  // Only a boolean is saved, so a time being picked in the open dialog is not carried over;
	  // the dialog reopens from the stored time.
	  super.onSaveInstanceState(saveBundle);
	  if (timeDialogHelper.dialog != null && timeDialogHelper.dialog.isShowing()) {
			saveBundle.putBoolean("TimeDialogIsShowing", true);
			// The dialog is cancelled here, before the instance goes away, and onCreate of the new
			// instance reopens it from the saved flag.
			timeDialogHelper.dialog.cancel();
	  }
	}
}
