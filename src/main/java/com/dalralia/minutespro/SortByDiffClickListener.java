/*
 * Click handler that passes the sort key "diff" and its owner to TrackActn.changeSort, which does
 * the sorting.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;

final class SortByDiffClickListener implements OnClickListener {
	final TrackActn owner;

	SortByDiffClickListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(View v) {
		TrackActn.changeSort(owner, "diff");
	}
}
