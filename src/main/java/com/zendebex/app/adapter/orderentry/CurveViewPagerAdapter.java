/*
 * Pages through a caller-supplied list of fragments and, on request, finds the curve fragment
 * among them to reset its editing legs. The list is kept as given, not copied, so the caller's
 * changes reach the pager once it is told that the data changed.
 */
package com.zendebex.app.adapter.orderentry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zendebex.app.fragment.BaseFragment;
import com.zendebex.app.fragment.orderentry.CurveFragment;

import java.util.List;

public class CurveViewPagerAdapter extends FragmentStatePagerAdapter {

	private final List<BaseFragment> fragments;

	private CurveFragment curveFragment;

	public CurveViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public BaseFragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// A fragment no longer in the list gets the "none" value, so the pager drops it; the
		// others report their current index.
		final int index = fragments.indexOf(object);
		// -2 is the pager's "position none" value
		return (index == -1) ? -2 : index;
	}

	public void resetEditingLegs() {
		// The curve fragment is looked up once and cached, so later calls reuse it even if the
		// list has changed.
		if (curveFragment == null) {
			for (final Fragment fragment : fragments) {
				if (fragment instanceof CurveFragment) {
					curveFragment = (CurveFragment) fragment;
					break;
				}
			}
		}
		if (curveFragment != null) {
			curveFragment.resetEditingLegs();
		}
	}
}
