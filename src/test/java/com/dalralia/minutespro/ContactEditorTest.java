/*
 * Tests EditContact and ManageUser by starting them with an Intent, typing into their views and
 * clicking with the main looper drained after each click. seed() adds contact 3 through DbHelper
 * before every test, and one() reads a single value back with raw SQL. DeviceContacts is
 * registered under the contacts authority and serves one person as an email row and an
 * organization row. The ManageUser test checks that each button starts the sync app with a
 * function name and two parameters.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** EditContact and ManageUser as started by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class ContactEditorTest {

	private SQLiteDatabase db;

	@Before
	public void seed() {
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into part_mstr (part_id, name, emailid, desg) values (3, 'Ann Lee', 'ann@example.com', 'CFO')");
	}

	private String one(String sql) {
		Cursor c = db.rawQuery(sql, null);
		// Returns a marker instead of null when no row matches, so a failed assertion shows the
		// miss plainly.
		String value = c.moveToFirst() ? c.getString(0) : "<no row>";
		c.close();
		return value;
	}

	private static <T extends Activity> T start(Class<T> type, long partId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Only a positive id is put in the intent; 0 starts the editor with no contact loaded.
		if (partId > 0) intent.putExtra("part_id", partId);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling lets work posted by the click, such as a toast or finish, take effect before the
		// checks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void addNeedsANameThenSavesAndCloses() {
		EditContact edit = start(EditContact.class, 0);
		type(edit, R.id.edit_contact_email, "bob@example.com");
		// Save with no name keeps the screen open and toasts.
		click(edit, R.id.edit_contact_save);
		assertFalse(edit.isFinishing());
		assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
		// The name is trimmed when saved, leaving Bob Roe.
		type(edit, R.id.edit_contact_name, " Bob Roe ");
		type(edit, R.id.edit_contact_org, "Acme");
		click(edit, R.id.edit_contact_save);
		// Untouched fields are stored as empty strings, not NULL; in SQLite NULL joined with ||
		// makes the whole result NULL, so this concatenation would fail.
		assertEquals("Bob Roe|bob@example.com||Acme|", one("select name||'|'||emailid||'|'||desg||'|'||org||'|'||dept from part_mstr where part_id<>3"));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void editShowsTheContactAndSaveAndNewUpdatesItThenAddsANewOne() {
		EditContact edit = start(EditContact.class, 3);
		assertEquals("Ann Lee", text(edit, R.id.edit_contact_name));
		assertEquals("CFO", text(edit, R.id.edit_contact_desg));
		assertEquals("", text(edit, R.id.edit_contact_dept));
		type(edit, R.id.edit_contact_email, "ann@acme.com");
		// Save and new first updates contact 3, then clears the form; the next save inserts a new
		// row, giving a count of 2 with contact 3's name unchanged.
		click(edit, R.id.edit_contact_save_new);
		assertEquals("ann@acme.com", one("select emailid from part_mstr where part_id=3"));
		assertEquals("", text(edit, R.id.edit_contact_name));
		assertEquals("", text(edit, R.id.edit_contact_email));
		type(edit, R.id.edit_contact_name, "Cy Doe");
		click(edit, R.id.edit_contact_save);
		assertEquals("2|Ann Lee", one("select count(*)||'|'||(select name from part_mstr where part_id=3) from part_mstr"));
	}

	/** The device's contacts, as the contacts provider serves them to EditContact. */
	public static final class DeviceContacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Both rows carry the same contact id and name, which is why the list below shows a
			// single suggestion built from both rows.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { 1L, "Dee Fox", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "dee@fox.org", null, null });
			c.addRow(new Object[] { 1L, "Dee Fox", ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Fox Ltd", "CEO", "Board" });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void nameSuggestionsFromTheDeviceFillTheForm() {
		// Suggestions need the manage contacts setting and the READ_CONTACTS permission; without
		// them the adapter is not filled from the provider.
		new AppSettings(RuntimeEnvironment.getApplication()).setManageContacts(true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		EditContact edit = start(EditContact.class, 0);
		AutoCompleteTextView name = (AutoCompleteTextView) edit.findViewById(R.id.edit_contact_name);
		ListView list = new ListView(edit);
		list.setAdapter(name.getAdapter());
		assertEquals(1, list.getCount());
		// Picking the only suggestion fills all five fields from the email and organization rows.
		name.getOnItemClickListener().onItemClick(list, null, 0, 0);
		assertEquals("Dee Fox|dee@fox.org|CEO|Fox Ltd|Board", text(edit, R.id.edit_contact_name) + "|" + text(edit, R.id.edit_contact_email) + "|"
				+ text(edit, R.id.edit_contact_desg) + "|" + text(edit, R.id.edit_contact_org) + "|" + text(edit, R.id.edit_contact_dept));
	}

	@Test
	public void manageUserSendsEachActionToTheSyncApp() {
		ManageUser user = start(ManageUser.class, 0);
		// Create with an empty id and password starts nothing.
		click(user, R.id.manage_user_create);
		assertEquals(null, shadowOf(user).getNextStartedActivity());
		type(user, R.id.manage_user_id, "me@example.com");
		type(user, R.id.manage_user_password, "pw1");
		click(user, R.id.manage_user_create);
		assertSync(user, "user_create", "me@example.com", "pw1");
		// The first toggle press only switches the button to Save and sends nothing; the second
		// press sends the new password.
		click(user, R.id.manage_user_toggle);
		assertEquals("Save", text(user, R.id.manage_user_toggle));
		type(user, R.id.manage_user_new_password, "pw2");
		click(user, R.id.manage_user_toggle);
		assertSync(user, "user_change_password", "me@example.com", "pw2");
		click(user, R.id.manage_user_reset);
		// Reset needs only the user id, so the second parameter goes out empty.
		assertSync(user, "user_reset_password", "me@example.com", "");
		click(user, R.id.manage_user_done);
		// 1 is Activity.RESULT_FIRST_USER, not RESULT_OK.
		assertEquals(1, shadowOf(user).getResultCode());
		assertTrue(user.isFinishing());
	}

	private static void assertSync(Activity a, String function, String param1, String param2) {
		// getNextStartedActivity removes the intent it returns, so each call checks the oldest
		// start not yet checked.
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals("com.dalralia.minutes.sync", sent.getComponent().getPackageName());
		assertEquals(function + "|" + param1 + "|" + param2, sent.getStringExtra("SyncFunction") + "|"
				+ sent.getStringExtra("param1") + "|" + sent.getStringExtra("param2"));
	}
}
