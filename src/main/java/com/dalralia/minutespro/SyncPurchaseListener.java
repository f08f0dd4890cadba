package com.dalralia.minutespro;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

final class SyncPurchaseListener implements View.OnClickListener {

	final CompareFiles owner;
	
	SyncPurchaseListener(CompareFiles activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
    	// Explicitly starts the separate com.dalralia.minutes.sync app with
    	// SyncFunction=purchase_sync. The result comes back to CompareFiles under request code 4.
    	// If that app is absent, ActivityNotFoundException is thrown.
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	ComponentName cn = new ComponentName("com.dalralia.minutes.sync", "com.dalralia.minutes.sync.MainActivity");
        intent.setComponent(cn);
        intent.putExtra("SyncFunction", "purchase_sync");
		owner.startActivityForResult(intent, 4);
	}

}
