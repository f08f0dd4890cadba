/*
 * Sorts the meeting list by title when its header is clicked. Switching to this column starts
 * ascending, and each later click flips between ascending and descending before the list is
 * reloaded.
 */
package com.dalralia.minutespro;

import android.view.View;

final class SortByTitleListener implements
		View.OnClickListener {
	final MinutesListController controller;

	SortByTitleListener(MinutesListController controller) {
		this.controller = controller;
	}

	public void onClick(View v) {
		// Any other current column, including "diff", is replaced and its order discarded.
		if (!this.controller.sortColumn.equals("title")) {
			this.controller.sortColumn = "title";
			this.controller.sortOrder = "ASC";
		} else {
			if (this.controller.sortOrder.equals("ASC")) {
				this.controller.sortOrder = "DESC";
			} else if (this.controller.sortOrder.equals("DESC")) {
				this.controller.sortOrder = "ASC";
			}
		}
		
		// The clause, e.g. "title DESC", is rebuilt before reloadList, which passes it to the
		// query and redraws the headers.
		this.controller.sortClause = this.controller.sortColumn + " " + this.controller.sortOrder;
		
		this.controller.reloadList();
	}
}
