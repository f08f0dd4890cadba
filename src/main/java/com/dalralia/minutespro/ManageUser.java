/*
 * Runs the sync user's account screen. onCreate wires each button to a listener that calls back
 * into one of the package-private action methods. Each action reads the trimmed id from userIdEdit
 * through userId() and hands it, with a password, to AppUtils.runUserAction under its own action
 * name and request number (1 for create, 2 for change, 3 for reset). Edit and Save share one
 * toggle button, so editMode, the new-password box's visibility and the button label change
 * together.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The sync user. The account lives in the companion sync app, so each action ends at the intent
 * AppUtils.runUserAction sends it: create the user, change the password (Edit, then Save) or
 * reset a forgotten password.
 */
public class ManageUser extends Activity {

	/**
	 * Set by startEdit and cleared only by a savePassword that had a user id; nothing else in this
	 * class changes it.
	 */
	boolean editMode;
	private EditText userIdEdit, passwordEdit, newPasswordEdit;
	private Button toggleButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		setContentView(R.layout.manage_user);
		userIdEdit = (EditText) findViewById(R.id.manage_user_id);
		passwordEdit = (EditText) findViewById(R.id.manage_user_password);
		newPasswordEdit = (EditText) findViewById(R.id.manage_user_new_password);
		toggleButton = (Button) findViewById(R.id.manage_user_toggle);
		((Button) findViewById(R.id.manage_user_create)).setOnClickListener(new ManageUserActionListener(this));
		toggleButton.setOnClickListener(new ManageUserToggleListener(this));
		((Button) findViewById(R.id.manage_user_reset)).setOnClickListener(new ManageUserOptionListener(this));
		((Button) findViewById(R.id.manage_user_done)).setOnClickListener(new ManageUserDoneListener(this));
	}

	/**
	 * Returns the trimmed id even when it is empty, after showing a toast, so each caller must
	 * test the length itself; a blank or all-space field sends nothing.
	 */
	private String userId() {
		final String userId = userIdEdit.getText().toString().trim();
		if (userId.length() == 0) {
			Toast.makeText(this, "Please enter the user id (email)", Toast.LENGTH_SHORT).show();
		}
		return userId;
	}

	final void createUser() {
		final String userId = userId();
		if (userId.length() > 0) {
			AppUtils.runUserAction(this, "user_create", userId, passwordEdit.getText().toString(), 1);
		}
	}

	/** Edit: shows the new password box; the toggle button becomes Save. */
	final void startEdit() {
		editMode = true;
		newPasswordEdit.setVisibility(View.VISIBLE);
		toggleButton.setText("Save");
	}

	final void savePassword() {
		final String userId = userId();
		if (userId.length() > 0) {
			AppUtils.runUserAction(this, "user_change_password", userId, newPasswordEdit.getText().toString(), 2);
			// Edit mode ends only after a request went out; with a blank id the box and the Save
			// label stay, so the user can fill in the id and press Save again.
			editMode = false;
			newPasswordEdit.setVisibility(View.GONE);
			toggleButton.setText("Change Password");
		}
	}

	final void resetPassword() {
		final String userId = userId();
		if (userId.length() > 0) {
			// A reset needs no password from this screen, so an empty string is passed in that
			// slot.
			AppUtils.runUserAction(this, "user_reset_password", userId, "", 3);
		}
	}
}
