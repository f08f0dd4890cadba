/*
 * Drives MtgEdit's column width dialogs on the participant, discussion and action item tabs.
 * meeting() seeds one meeting with one action item through DbHelper, starts MtgEdit with its ids
 * and selects a tab, and a proxied MenuItem that answers only its id fires the context menu entry.
 * Save must refuse widths whose total is not 100, keeping the dialog open with a toast; the
 * neutral button brings the total back to 100; an accepted save writes AppSettings and relays out
 * the list.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** The column width dialogs of the meeting editor. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDialogsTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every other MenuItem method returns null, and a proxy returning null for a primitive return
	 * type throws, so the handler may call only getItemId.
	 */
	private static MenuItem item(final int id) {
		return (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] {MenuItem.class},
				(proxy, m, args) -> "getItemId".equals(m.getName()) ? (Object) id : null);
	}

	private static AppSettings settings() {
		return new AppSettings(RuntimeEnvironment.getApplication());
	}

	/** Sets the bars to the widths given, then presses Save; true when the dialog closed. */
	private static boolean save(AlertDialog d, int[] bars, int... widths) {
		for (int i = 0; i < bars.length; i++) {
			((SeekBar) d.findViewById(bars[i])).setProgress(widths[i]);
		}
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A refused save leaves the dialog showing, so false means the widths were rejected.
		return !d.isShowing();
	}

	private static MtgEdit meeting(int tab) {
		final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		db.getWritableDatabase().execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board')");
		db.getWritableDatabase().execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time) values (7, 1, '2026-01-10 10:00')");
		db.getWritableDatabase().execSQL("insert into mtg_actn (itr_id, desc) values (7, 'Budget')");
		db.close();
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MtgEdit.class)
				.putExtra("itr_id", 7L).putExtra("mtg_id", 1L).putExtra("title", "Board");
		final MtgEdit edit = Robolectric.buildActivity(MtgEdit.class, intent).setup().get();
		final ActionBar bar = edit.getActionBar();
		// Tab indices used below: 1 for participants, 3 for discussions, 4 for action items.
		bar.selectTab(bar.getTabAt(tab));
		idle();
		return edit;
	}

	@Test
	public void actionItemColumnsNeedATotalOf100() {
		final MtgEdit edit = meeting(4);
		edit.onContextItemSelected(item(R.id.menu_actn_adjust_cols));
		idle();
		final AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		final int[] bars = {R.id.actn_adjust_cols_agnd_desc, R.id.actn_adjust_cols_assigned};
		// Two bars at 30 make a total of 130, so the columns not set here hold 70 between them and
		// count toward the total.
		assertFalse(save(d, bars, 30, 30));
		assertEquals("130", ((TextView) d.findViewById(R.id.actn_adjust_cols_level_total)).getText().toString());
		assertEquals("30", ((TextView) d.findViewById(R.id.actn_adjust_cols_assigned_level)).getText().toString());
		assertEquals(edit.getString(R.string.sum100), ShadowToast.getTextOfLatestToast());
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("100", ((TextView) d.findViewById(R.id.actn_adjust_cols_level_total)).getText().toString());
		final Cursor shown = edit.actionItemAdapter.getCursor();
		// 0 and 30 bring the total back to 100 with the other columns still at 70; the cursor
		// taken before saving must be closed by the reload.
		assertTrue(save(d, bars, 0, 30));
		assertEquals(0, settings().getActnAgendaWidth());
		assertEquals(30, settings().getActnAssignedWidth());
		// Header weight is width divided by 100, so 30 becomes 0.3.
		assertEquals(0.3f, ((LinearLayout.LayoutParams) edit.findViewById(R.id.actn_header_assigned).getLayoutParams()).weight, 0.001f);
		// the reload releases the cursor it replaces; each row cell follows its own column's width
		assertTrue(shown.isClosed());
		final View row = edit.actionItemAdapter.getView(0, null, edit.actionItemList);
		// A width of 0 hides the agenda cell of each row rather than leaving it empty.
		assertEquals(View.GONE, row.findViewById(R.id.actn_row_agnd_desc).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.actn_row_desc).getVisibility());
	}

	@Test
	public void discussionColumnsNeedATotalOf100() {
		final MtgEdit edit = meeting(3);
		edit.onContextItemSelected(item(R.id.menu_disc_adjust_cols));
		idle();
		final AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		final int[] bars = {R.id.disc_adjust_cols_desc, R.id.disc_adjust_cols_agnd_desc};
		// 70 and 40 make 110 and are refused, while 70 and 30 pass, so these two bars are the
		// whole discussion total.
		assertFalse(save(d, bars, 70, 40));
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("50", ((TextView) d.findViewById(R.id.disc_adjust_cols_desc_level)).getText().toString());
		assertTrue(save(d, bars, 70, 30));
		assertEquals(70, settings().getDiscDescColWidth());
		assertEquals(30, settings().getDiscAgndColWidth());
	}

	@Test
	public void participantColumnsNeedATotalOf100() {
		final MtgEdit edit = meeting(1);
		edit.onContextItemSelected(item(R.id.menu_part_adjust_cols));
		idle();
		final AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		final int[] bars = {R.id.contacts_adjust_cols_name, R.id.contacts_adjust_cols_dept};
		// 40 and 40 are refused, yet 40 and 9 are accepted, so the participant columns not set
		// here hold 51.
		assertFalse(save(d, bars, 40, 40));
		assertEquals("40", ((TextView) d.findViewById(R.id.contacts_adjust_cols_dept_level)).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("100", ((TextView) d.findViewById(R.id.contacts_adjust_cols_level_total)).getText().toString());
		assertTrue(save(d, bars, 40, 9));
		assertEquals(40, settings().getNameColumnWidth());
		assertEquals(9, settings().getDepartmentColumnWidth());
	}
}
