/*
 * Clears the FAQ search by removing every result view and dropping the WebView's find highlights.
 */
package com.dalralia.minutespro;

import android.view.View;

final class FaqClearListener implements View.OnClickListener
{
   final FAQ faq;

   FaqClearListener(FAQ faq)
   {
      this.faq = faq;
   }

   @Override
   public final void onClick(View v)
   {
      faq.resultsLayout.removeAllViews();
      faq.webView.clearMatches();
   }
}
