/*
 * Sorts the meeting list by location when its header is clicked. Switching to this column starts
 * ascending, and each later click flips between ascending and descending before the list is
 * reloaded.
 */
package com.dalralia.minutespro;

import android.view.View;

final class SortByLocationListener implements
		View.OnClickListener {
	final MinutesListController controller;

	SortByLocationListener(MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(View v) {
		// Any other current column, including "diff", is replaced and its order discarded.
		if (!this.controller.sortColumn.equals("location")) {
			this.controller.sortColumn = "location";
			this.controller.sortOrder = "ASC";
		} else {
			if (controller.sortOrder.equals("ASC")) {
				this.controller.sortOrder = "DESC";
			} else if (controller.sortOrder.equals("DESC")) {
				this.controller.sortOrder = "ASC";
			}
		}
		
		// The clause, e.g. "location ASC", is rebuilt before reloadList, which passes it to the
		// query and redraws the headers.
		this.controller.sortClause = this.controller.sortColumn + " " + this.controller.sortOrder;
		
		this.controller.reloadList();
	}
}
