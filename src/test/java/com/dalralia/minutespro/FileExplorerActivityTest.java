/*
 * Fills Robolectric's external storage root with two folders and three files, then opens
 * FileExplorerActivity filtered to ".txt" in single or multiple mode. The tests check the listing
 * order, folder navigation, and the path or paths handed back in the result intent.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {
	private File root;

	/**
	 * The names are mixed in case on purpose. Alpha and zeta, A.TXT and b.txt show whether sorting
	 * ignores case, A.TXT shows whether the extension filter ignores case, and c.csv must be
	 * filtered out.
	 */
	@Before
	public void makeFiles() throws Exception {
		root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		new File(root, "zeta").mkdir();
		new File(root, "Alpha").mkdir();
		for (String name : new String[] {"b.txt", "A.TXT", "c.csv"}) new File(root, name).createNewFile();
	}

	private static FileExplorerActivity open(String mode) {
		final Intent intent = new Intent().putExtra("ext1", ".txt").putExtra("mode", mode);
		return Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
	}

	/**
	 * Joins each adapter item's string form with single spaces.
	 */
	private static String labels(ListView list) {
		final StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(list.getAdapter().getItem(i)).append(' ');
		return s.toString().trim();
	}

	@Test
	public void singleChoiceListsFoldersFirstAndReturnsThePath() {
		final FileExplorerActivity activity = open("single");
		final ListView list = activity.getListView();
		// The parent entry ".." comes first, then folders, then matching files, each group sorted
		// ignoring case. c.csv does not appear.
		assertEquals(".. Alpha zeta A.TXT b.txt", labels(list));
		// Position 4 in that list is b.txt, whose absolute path comes back as selFilePath.
		Shadows.shadowOf(list).performItemClick(4);
		final ShadowActivity shadow = Shadows.shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(new File(root, "b.txt").getAbsolutePath(), shadow.getResultIntent().getStringExtra("selFilePath"));
	}

	@Test
	public void multipleChoiceReturnsTheCheckedFiles() {
		final FileExplorerActivity activity = open("multiple");
		final ListView list = activity.getListView();
		// Position 2 is the empty folder zeta; opening it leaves only "..". Clicking position 0
		// then goes back up, so positions 3 and 4 are A.TXT and b.txt again.
		Shadows.shadowOf(list).performItemClick(2);
		assertEquals("..", labels(list));
		Shadows.shadowOf(list).performItemClick(0);
		Shadows.shadowOf(list).performItemClick(3);
		Shadows.shadowOf(list).performItemClick(4);
		activity.findViewById(R.id.file_explorer_done).performClick();
		// The checked paths come back in list order, each followed by '~', the same form
		// EmailActivity reads as its attachments.
		assertEquals(new File(root, "A.TXT").getAbsolutePath() + "~" + new File(root, "b.txt").getAbsolutePath() + "~",
				Shadows.shadowOf(activity).getResultIntent().getStringExtra("selectedFiles"));
	}
}
