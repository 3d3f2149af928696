/*
 * Keeps a tag-to-child-fragment list so that a restored fragment reuses the fragment instances the
 * system brought back, instead of adding duplicates. onSaveInstanceState puts each added fragment
 * into the bundle under its tag through the host activity's support FragmentManager. On restore,
 * onViewCreated fetches a fragment for each tag from getFragmentTags and re-registers it.
 * Subclasses then look fragments up with getFragment.
 */
package com.brarano.app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 此类已经处理当Fragment从内存中释放后恢复时的二重叠牦问题。
 */

public abstract class TaggedFragmentBase extends BaseFragment {
	private class FragmentEntry {
		private String tag;
		private Fragment fragment;
		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public Fragment getFragment() {
			return fragment;
		}

		public void setFragment(Fragment fragment) {
			this.fragment = fragment;
		}
	}

	/**
	 * Holds at most one entry per tag, because addFragment replaces an existing tag's fragment
	 * instead of appending another.
	 */
	private List<FragmentEntry> entries = new ArrayList<FragmentEntry>(4);

	/**
	 * 返回重建时需要恢复的Fragment标签
	 */
	abstract protected List<String> getFragmentTags();

	protected void addFragment(Fragment fragment, String tag) {
		// A null fragment or an empty tag is ignored, so every stored entry has both.
		if ((fragment == null) || TextUtils.isEmpty(tag)) {
			return;
		}
		// Re-adding a tag keeps its position. With entries a, b, adding a new fragment under "a"
		// updates the first entry and the list size stays 2.
		for (FragmentEntry entry : entries) {
			if (entry.getTag().equals(tag)) {
				entry.setFragment(fragment);
				return;
			}
		}
		FragmentEntry entry = new FragmentEntry();
		entry.setTag(tag);
		entry.setFragment(fragment);
		entries.add(entry);
	}

	protected void removeFragment(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return;
		}

		Iterator<FragmentEntry> iterator = entries.iterator();
		while (iterator.hasNext()) {
			// Every entry with a matching tag is removed; the iterator's remove avoids a
			// ConcurrentModificationException while looping.
			if (tag.equals(iterator.next().getTag())) {
				iterator.remove();
			}
		}
	}

	/**
	 * Returns null for an empty tag or a tag with no entry.
	 */
	protected Fragment getFragment(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			for (FragmentEntry entry : entries) {
				if (tag.equals(entry.getTag())) {
					return entry.getFragment();
				}
			}
		}
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		for (FragmentEntry entry : entries) {
			if (entry != null && entry.getFragment() != null) {
				// Only fragments with a tag that are currently added are saved; any other entry
				// cannot be restored later.
				if (!TextUtils.isEmpty(entry.getTag())
						&& entry.fragment.isAdded()) {
					getHostActivity().getSupportFragmentManager().putFragment(
							outState, entry.getTag(), entry.getFragment());
				}
			}
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs only on restore. Each tag that the bundle has no fragment for is skipped, so the
		// entry list can come back shorter than getFragmentTags.
		if (savedInstanceState != null) {
			List<String> tags = getFragmentTags();
			if (tags != null) {
				for (String tag : tags) {
					Fragment fragment = getHostActivity().getSupportFragmentManager().getFragment(
							savedInstanceState, tag);
					if (fragment != null) {
						addFragment(fragment, tag);
					}
				}
			}

		}
	}

}
