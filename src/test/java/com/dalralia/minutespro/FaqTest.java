/*
 * Checks that the FAQ screen loads the bundled help page into its WebView and shows find-in-page
 * results. The asset is also opened directly to prove it ships with the expected text.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

	@Test
	public void helpPageIsShippedShownAndItsMatchesCleared() throws Exception {
		final FAQ faq = Robolectric.setupActivity(FAQ.class);
		final String url = Shadows.shadowOf(faq.webView).getLastLoadedUrl();
		assertEquals("file:///android_asset/faq.html", url);
		final InputStream page = faq.getAssets().open("faq.html");
		// The "\\A" delimiter makes Scanner return the whole stream as one token.
		assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("Meeting list"));
		page.close();
		// Calls the find listener as the WebView would. Match index 0 of 3 must read "1 of 3", so
		// the shown index is one-based, and clearing removes the result views.
		faq.onFindResultReceived(0, 3, true);
		assertEquals("1 of 3", ((TextView) faq.resultsLayout.getChildAt(0)).getText().toString());
		faq.findViewById(R.id.faq_clear).performClick();
		assertEquals(0, faq.resultsLayout.getChildCount());
	}
}
