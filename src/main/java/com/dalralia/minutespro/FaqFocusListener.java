/*
 * Shows the soft keyboard for the FAQ search box when a watched view gains focus, and hides it
 * when focus is lost.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FaqFocusListener implements View.OnFocusChangeListener
{
   final FAQ faq;

   FaqFocusListener(FAQ faq)
   {
      this.faq = faq;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus)
   {
      InputMethodManager inputManager = (InputMethodManager) faq.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      // Flags 0 give a plain request on both paths, so no forced or implicit modes are involved.
      if (hasFocus)
         inputManager.showSoftInput(faq.searchBox, 0);
      else
         inputManager.hideSoftInputFromWindow(faq.searchBox.getWindowToken(), 0);
   }
}
