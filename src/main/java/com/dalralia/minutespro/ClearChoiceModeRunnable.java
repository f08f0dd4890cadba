/*
 * When run, puts the editor's action item list back into single-choice mode, reaching the list
 * through the owning listener's editor.
 */
package com.dalralia.minutespro;

import android.widget.ListView;

final class ClearChoiceModeRunnable implements Runnable {
	ClearChoiceModeRunnable(ActnMultiChoiceListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.edit.actionItemList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	final ActnMultiChoiceListener parent;
	
}
