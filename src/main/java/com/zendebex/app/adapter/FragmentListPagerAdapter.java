/*
 * Backs a fragment-state pager with an in-memory list of fragments; the pager reads its page count
 * and pages straight from that list, so callers fill it before the pager asks.
 */
package com.zendebex.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

	private final List<T> fragments = new ArrayList<>();

	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(T fragment) {
		fragments.add(fragment);
	}

	/**
	 * Replaces rather than appends, since the list is cleared first.
	 */
	public void addFragments(List<T> fragments) {
		this.fragments.clear();
		this.fragments.addAll(fragments);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
