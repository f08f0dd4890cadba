/*
 * Wraps another ListAdapter and forwards every call to it unchanged, except that each row view is
 * given a fixed text size in pixels. Data-set observers register on the wrapped adapter, so its
 * change notifications still reach the list.
 */
package com.dalralia.minutespro;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

final class TextSizeListAdapter implements ListAdapter {
	private final ListAdapter delegate;
	/**
	 * Absolute pixels, not scaled by screen density or the user's font setting.
	 */
	private final float textSize;

	TextSizeListAdapter(ListAdapter listAdapter, float textSize) {
		this.delegate = listAdapter;
		this.textSize = textSize;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return delegate.areAllItemsEnabled();
	}

	@Override
	public final int getCount() {
		return delegate.getCount();
	}

	@Override
	public final Object getItem(int pos) {
		return delegate.getItem(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return delegate.getItemId(pos);
	}

	@Override
	public final int getItemViewType(int pos) {
		return delegate.getItemViewType(pos);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = delegate.getView(position, convertView, parent);
		((TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return delegate.getViewTypeCount();
	}

	@Override
	public final boolean hasStableIds() {
		return delegate.hasStableIds();
	}

	@Override
	public final boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public final boolean isEnabled(int pos) {
		return delegate.isEnabled(pos);
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		delegate.registerDataSetObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		delegate.unregisterDataSetObserver(observer);
	}
}
