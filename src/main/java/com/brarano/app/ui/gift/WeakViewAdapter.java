package com.brarano.app.ui.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds page views through weak references, and also keeps a strong reference to each added
 * view so that every counted page yields its view from getView.
 */
public class WeakViewAdapter extends BaseAdapter {

	List<WeakReference<View>> views = new ArrayList<WeakReference<View>>();

	private final List<View> heldViews = new ArrayList<View>();

	public void addView(View view) {
		heldViews.add(view);
		views.add(new WeakReference<View>(view));
	}

	@Override
	public int getCount() {
		// Counts every added page; references are never removed.
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup vg) {
		// Out-of-range positions return null instead of throwing.
		if (pos >= views.size()) {
			return null;
		}
		return views.get(pos).get();
	}
}
