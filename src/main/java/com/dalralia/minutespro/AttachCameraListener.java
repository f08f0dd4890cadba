/*
 * Click handler that asks the owning MtgEdit to capture a photo; the clicked view is ignored.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttachCameraListener implements View.OnClickListener {
	AttachCameraListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		edit.capturePhoto();
	}

	final MtgEdit edit;

}
