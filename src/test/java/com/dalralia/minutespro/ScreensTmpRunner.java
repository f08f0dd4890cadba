package com.dalralia.minutespro;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTmpRunner {
	static SQLiteDatabase db;

	@Before
	public void seed() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		FileWriter w = new FileWriter(f);
		w.write("x");
		w.close();
		db.execSQL("insert into mtg_mstr (mtg_id, title) values (1, 'Board meeting'), (2, 'Sales review')");
		db.execSQL("insert into mtg_itrn (itr_id, mtg_id, date_time, subtitle, location, category) values (7, 1, '2026-03-01 10:00', '"
				+ f.getAbsolutePath() + "', 'Room 4', 'Ops'), (8, 2, '2026-03-08 14:30', '', 'Hall', 'Sales')");
		db.execSQL("insert into part_mstr (part_id, name, emailid, desg, org, dept) values (3, 'Ann Lee', 'ann@example.com', 'CFO', 'Acme', 'Finance'), (4, 'Bob Roe', 'bob@example.com', 'CEO', 'Acme', 'Board')");
		db.execSQL("insert into mtg_part (mtgpart_id, type, part_id, itr_id) values (1, 'ATY', 3, 7), (2, 'A N', 4, 7)");
		db.execSQL("insert into mtg_agnd (agnd_id, desc, itr_id) values (5, 'Budget for next year', 7), (6, 'Hiring', 7)");
		db.execSQL("insert into mtg_disc (disc_id, desc, itr_id, agnd_id) values (1, 'Costs are up 5%', 7, 5), (2, 'Two open posts', 7, 6)");
		db.execSQL("insert into mtg_actn (actn_id, desc, part_id, duedt, status, comments, itr_id, agnd_id) values (1, 'Send report', 3, '2026-03-10', 'Open', 'by mail', 7, 5), (2, 'Post jobs', 4, '2026-03-20', 'Closed', '', 7, 6)");
		new File("/tmp/screens").mkdirs();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void dump(View view, String pad) {
		String t = view.getClass().getSimpleName();
		if (view instanceof TextView) t += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(pad + t + " vis=" + view.getVisibility() + " " + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getId() > 0 ? " id=" + safeName(view) : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), pad + "  ");
		}
	}

	static String safeName(View v) {
		try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "" + v.getId(); }
	}

	static void save(View v, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		c.drawColor(Color.MAGENTA);
		v.draw(c);
		FileOutputStream out = new FileOutputStream("/tmp/screens/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("=== " + name);
		dump(v, "");
		full(v, name);
	}

	static int nFull;
	static void full(View v, String name) throws Exception {
		if (v instanceof android.widget.ScrollView && ((ViewGroup) v).getChildCount() > 0) {
			View ch = ((ViewGroup) v).getChildAt(0);
			if (ch.getHeight() > v.getHeight()) {
				Bitmap b = Bitmap.createBitmap(ch.getWidth(), ch.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				c.drawColor(Color.WHITE);
				ch.draw(c);
				FileOutputStream out = new FileOutputStream("/tmp/screens/" + name + "_full" + (nFull++) + ".png");
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) full(((ViewGroup) v).getChildAt(i), name);
		}
	}

	static void shot(Activity a, String name) throws Exception {
		idle();
		System.out.println("TITLE " + name + ": " + a.getTitle());
		save(a.getWindow().getDecorView(), name);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getOwnerActivity() == a) {
			save(d.getWindow().getDecorView(), name + "_dialog");
		}
	}

	static void dialog(String name) throws Exception {
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) save(d.getWindow().getDecorView(), name);
		else System.out.println("NO DIALOG " + name);
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), c);
		i.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), c));
		org.robolectric.android.controller.ActivityController<T> ctl = Robolectric.buildActivity(c, i);
		shadowOf(ctl.get()).setCallingActivity(new ComponentName("com.dalralia.minutespro", "com.dalralia.minutespro.MtgEdit"));
		T a = ctl.setup().get();
		idle();
		return a;
	}

	static Intent meeting() {
		return new Intent().putExtra("title", "Board meeting").putExtra("itr_id", 7L).putExtra("mtg_id", 1L);
	}

	static RoboMenuItem ctx(int id) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 1);
			}
		};
	}

	@Test
	public void main() throws Exception {
		MeetingMinutesActivity a = start(MeetingMinutesActivity.class, null);
		shot(a, "main");
		ShadowDialog.reset();
		a.filterState.showFilterDialog();
		dialog("main_filter");
		a.filterState.dismissFilterDialog();
		a.filterState.showColumnDialog();
		dialog("main_cols");
	}

	@Test
	public void edit() throws Exception {
		MtgEdit e = start(MtgEdit.class, meeting());
		ActionBar bar = e.getActionBar();
		for (int t = 0; t < bar.getTabCount(); t++) {
			bar.selectTab(bar.getTabAt(t));
			e.getFragmentManager().executePendingTransactions();
			shot(e, "edit_tab" + t);
		}
		bar.selectTab(bar.getTabAt(1));
		e.getFragmentManager().executePendingTransactions();
		e.onContextItemSelected(ctx(R.id.menu_part_adjust_cols));
		dialog("edit_part_cols");
		bar.selectTab(bar.getTabAt(3));
		e.getFragmentManager().executePendingTransactions();
		e.onContextItemSelected(ctx(R.id.menu_disc_adjust_cols));
		dialog("edit_disc_cols");
		bar.selectTab(bar.getTabAt(4));
		e.getFragmentManager().executePendingTransactions();
		e.onContextItemSelected(ctx(R.id.menu_actn_adjust_cols));
		dialog("edit_actn_cols");
		e.onOptionsItemSelected(new RoboMenuItem(R.id.mtg_menu_export));
		dialog("edit_export_recipients");
		ShadowDialog.getLatestDialog().dismiss();
		new AppSettings(e).setExportFormat("PROMPT");
		e.onOptionsItemSelected(new RoboMenuItem(R.id.mtg_menu_export));
		dialog("edit_export_format");
	}

	@Test
	public void empty() throws Exception {
		for (String t : new String[] {"mtg_actn", "mtg_disc", "mtg_agnd", "mtg_part"}) db.execSQL("delete from " + t);
		db.execSQL("update mtg_itrn set subtitle = ''");
		MtgEdit e = start(MtgEdit.class, meeting());
		ActionBar bar = e.getActionBar();
		for (int t = 1; t < bar.getTabCount(); t++) {
			bar.selectTab(bar.getTabAt(t));
			e.getFragmentManager().executePendingTransactions();
			shot(e, "empty_tab" + t);
		}
		shot(start(TrackActn.class, null), "empty_track");
		db.execSQL("delete from part_mstr");
		db.execSQL("delete from mtg_mstr");
		shot(start(ManageContacts.class, null), "empty_contacts");
		new AppSettings(RuntimeEnvironment.getApplication()).setShowSync(true);
		shot(start(MeetingMinutesActivity.class, null), "empty_main");
	}

	void variant(String tag) throws Exception {
		shot(start(MeetingMinutesActivity.class, null), tag + "_main");
		MtgEdit e = start(MtgEdit.class, meeting());
		ActionBar bar = e.getActionBar();
		for (int t = 0; t < bar.getTabCount(); t++) {
			bar.selectTab(bar.getTabAt(t));
			e.getFragmentManager().executePendingTransactions();
			shot(e, tag + "_tab" + t);
		}
		shot(start(MtgActn.class, new Intent().putExtra("itr_id", 7L).putExtra("actn_id", 1L).putExtra("agnd_id", 5L)), tag + "_actn");
		shot(start(MtgPart.class, new Intent().putExtra("itr_id", 7L).putExtra("mtgpart_id", 1L)), tag + "_part");
		shot(start(TrackActn.class, null), tag + "_track");
		shot(start(Preferences.class, null), tag + "_prefs");
		shot(start(ManageContacts.class, null), tag + "_contacts");
		shot(start(EditContact.class, new Intent().putExtra("part_id", 3L)), tag + "_edit_contact");
		shot(start(CustomLabels.class, null), tag + "_labels");
		shot(start(ManageUser.class, null), tag + "_user");
	}

	@Test
	public void dark() throws Exception {
		new AppSettings(RuntimeEnvironment.getApplication()).setTheme("dark");
		variant("dark");
	}

	@Test
	public void xlarge() throws Exception {
		new AppSettings(RuntimeEnvironment.getApplication()).setFontSize("XtraLarge");
		variant("xl");
	}

	@Test
	public void extras() throws Exception {
		MeetingMinutesActivity a = start(MeetingMinutesActivity.class, null);
		a.showValidationDialog();
		dialog("x_validation");
		a.showCodeDialog();
		dialog("x_code");
		MtgEdit e = start(MtgEdit.class, meeting());
		ActionBar bar = e.getActionBar();
		bar.selectTab(bar.getTabAt(2));
		e.getFragmentManager().executePendingTransactions();
		e.onContextItemSelected(ctx(R.id.menu_agnd_rearrange));
		shot(e, "x_rearrange_agnd");
		bar.selectTab(bar.getTabAt(4));
		e.getFragmentManager().executePendingTransactions();
		e.onContextItemSelected(ctx(R.id.menu_actn_rearrange));
		idle();
		dialog("x_rearrange_actn");
		e.onOptionsItemSelected(new RoboMenuItem(R.id.mtg_record_attendance));
		dialog("x_attendance");
		MeetingSelector sel = start(MeetingSelector.class, new Intent().putExtra("mMtgItrnID", 8L));
		sel.getListView().performItemClick(null, 0, 0);
		dialog("x_copy_sel");
	}

	@Test
	public void newMeeting() throws Exception {
		shot(start(MtgEdit.class, new Intent().putExtra("title", "").putExtra("itr_id", 0L).putExtra("mtg_id", 0L)), "edit_new");
	}

	@Test
	public void items() throws Exception {
		shot(start(MtgAgnd.class, new Intent().putExtra("itr_id", 7L).putExtra("agnd_id", 5L).putExtra("desc", "Budget for next year")), "agnd");
		shot(start(MtgAgnd.class, new Intent().putExtra("itr_id", 7L)), "agnd_new");
		shot(start(MtgActn.class, new Intent().putExtra("itr_id", 7L).putExtra("actn_id", 1L).putExtra("agnd_id", 5L)), "actn");
		shot(start(MtgActn.class, new Intent().putExtra("itr_id", 7L)), "actn_new");
		shot(start(MtgDisc.class, new Intent().putExtra("itr_id", 7L).putExtra("disc_id", 1L).putExtra("agnd_id", 5L)), "disc");
		shot(start(MtgPart.class, new Intent().putExtra("itr_id", 7L).putExtra("mtgpart_id", 1L)), "part");
		shot(start(MtgPart.class, new Intent().putExtra("itr_id", 7L)), "part_new");
	}

	@Test
	public void track() throws Exception {
		TrackActn t = start(TrackActn.class, null);
		shot(t, "track");
		shadowOf(t).clickMenuItem(R.id.track_menu_filter);
		dialog("track_filter");
		ShadowDialog.getLatestDialog().dismiss();
		t.onContextItemSelected(ctx(R.id.track_menu_actn_adjust_cols));
		dialog("track_cols");
	}

	@Test
	public void settings() throws Exception {
		shot(start(Preferences.class, null), "prefs");
		shot(start(CustomLabels.class, null), "labels");
	}

	@Test
	public void contacts() throws Exception {
		ManageContacts m = start(ManageContacts.class, null);
		shot(m, "contacts");
		shadowOf(m).clickMenuItem(R.id.manage_contacts_menu_filter);
		dialog("contacts_filter");
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(m).clickMenuItem(R.id.manage_contacts_menu_adjust_cols);
		dialog("contacts_cols");
		shot(start(EditContact.class, new Intent().putExtra("part_id", 3L)), "edit_contact");
		shot(start(EditContact.class, null), "edit_contact_new");
		shot(start(ManageUser.class, null), "manage_user");
	}

	@Test
	public void sharing() throws Exception {
		shot(start(EmailActivity.class, new Intent().putExtra("emailSubject", "Minutes").putExtra("data", "Meeting")
				.putExtra("attachments", "PDF").putExtra("emailIds", "ann@example.com,").putExtra("fileName", "/tmp/x.pdf")), "email");
		shot(start(FileExplorerActivity.class, new Intent().putExtra("ext1", ".txt")), "files");
		shot(start(FAQ.class, null), "faq");
		shot(start(CompareFiles.class, new Intent().putExtra("dbFileTimeStampServer", 5L)), "compare");
		shot(start(MeetingSelector.class, new Intent().putExtra("mMtgItrnID", 8L)), "selector");
	}
}
