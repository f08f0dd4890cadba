/*
 * Shows one fragment per action bar tab inside the mtg_edit container. The fragment is created on
 * first selection, then detached and reattached on later switches. Each selection records the
 * shown fragment in the editor's currentFragment.
 */
package com.dalralia.minutespro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

public final class MtgTabListener implements ActionBar.TabListener {
	
	public MtgTabListener(MtgEdit edit,Activity activity, String tag, Class clz) {
		this(edit,activity, tag, clz, null);
	}

	private MtgTabListener(MtgEdit edit,Activity activity, String tag, Class clz, Bundle args) {
		this.edit = edit;
		this.activity = activity;
		this.tag = tag;
		this.fragmentClass = clz;
		this.arguments = args;
		// A fragment with this tag may still exist, for example after the activity is recreated.
		// It is reused and detached here so it stays hidden until its tab is selected.
		fragment = this.activity.getFragmentManager().findFragmentByTag(tag);
		if (fragment != null && !fragment.isDetached()) {
			FragmentTransaction ft = this.activity.getFragmentManager().beginTransaction();
			ft.detach(fragment);
			ft.commit();
		}
	}

	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (fragment == null) {
			// Added under the tag so the constructor's findFragmentByTag lookup can find it again
			// later.
			fragment = Fragment.instantiate(activity, fragmentClass.getName(), arguments);
			ft.add(R.id.mtg_edit, fragment, tag);
		} else {
			ft.attach(fragment);
		}
		edit.currentFragment = fragment;
	}

	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The keyboard is hidden before this tab's fragment is detached.
		edit.hideKeyboard();
		if (fragment != null) {
			ft.detach(fragment);
		}
	}
	
	private final Activity activity;
	private final String tag;
	private final Class fragmentClass;
	private final Bundle arguments;
	private Fragment fragment;
	final MtgEdit edit;

}
