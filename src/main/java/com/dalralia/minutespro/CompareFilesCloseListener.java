/*
 * Close button handler that ends the CompareFiles screen, reporting RESULT_OK to its caller
 * without starting any transfer.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class CompareFilesCloseListener implements View.OnClickListener {

	final CompareFiles owner;

	CompareFilesCloseListener(CompareFiles activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

}
