package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Help screen: the bundled faq.html in a WebView, with a search box that highlights matches
 * (Enter), steps to the next one (Next) and clears them (Clear).
 */
public class FAQ extends Activity implements WebView.FindListener, TextView.OnEditorActionListener {
	Context context;
	EditText searchBox;
	WebView webView;
	ViewGroup resultsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		context = this;
		setContentView(R.layout.faq);
		searchBox = (EditText) findViewById(R.id.faq_search);
		webView = (WebView) findViewById(R.id.faq_webview);
		resultsLayout = (ViewGroup) findViewById(R.id.faq_results);
		searchBox.setOnFocusChangeListener(new FaqFocusListener(this));
		searchBox.setOnEditorActionListener(this);
		((Button) findViewById(R.id.faq_next)).setOnClickListener(new FaqFindNextListener(this));
		((Button) findViewById(R.id.faq_clear)).setOnClickListener(new FaqClearListener(this));
		webView.setFindListener(this);
		webView.loadUrl("file:///android_asset/faq.html");
	}

	/** Enter in the search box highlights every match of its text. */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		webView.findAllAsync(searchBox.getText().toString());
		return true;
	}

	@Override
	public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
		if (!isDoneCounting) return;
		resultsLayout.removeAllViews();
		final TextView count = new TextView(this);
		count.setText(numberOfMatches == 0 ? "No matches" : (activeMatchOrdinal + 1) + " of " + numberOfMatches);
		resultsLayout.addView(count);
	}
}
