/*
 * Moves the FAQ WebView to the next match of the current find and hides the soft keyboard first.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FaqFindNextListener implements View.OnClickListener
{
   final FAQ faq;

   FaqFindNextListener(FAQ faq)
   {
      this.faq = faq;
   }

   @Override
   public final void onClick(View v)
   {
      InputMethodManager imm = (InputMethodManager) faq.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      // The keyboard is hidden through the search box's window token, so it closes before the page
      // scrolls to the match.
      imm.hideSoftInputFromWindow(faq.searchBox.getWindowToken(), 0);
      // true searches forward from the current match.
      faq.webView.findNext(true);
   }
}
