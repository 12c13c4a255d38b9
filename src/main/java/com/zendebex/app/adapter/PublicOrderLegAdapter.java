/*
 * Shows public order legs as LegView rows in a list. setSource replaces the legs and refreshes,
 * and getView binds each leg with its place in the list (single, first, middle or last) so the
 * row's shape can follow. Every row has its right corners set to unrounded before it is bound.
 */
package com.zendebex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zendebex.app.view.LegView;
import com.zendebex.app.view.LegView.Position;

import java.util.ArrayList;
import java.util.List;

import tasty.follow.model.PublicOrderLeg;

public class PublicOrderLegAdapter extends BaseAdapter {

	private final Context context;
	private List<PublicOrderLeg> source;

	public PublicOrderLegAdapter(Context context) {
		this.context = context;
		this.source = new ArrayList<>();
	}

	/**
	 * Index to place: with 4 rows, 0 is FIRST, 1 and 2 are MIDDLE and 3 is LAST; a lone row is
	 * SINGLE.
	 */
	private Position getListPosition(int position) {
		final int lastIndex = getCount() - 1;

		if (position == 0 && lastIndex == 0) {
			return Position.SINGLE;
		}
		else if (position == 0) {
			return Position.FIRST;
		}
		else if (position == lastIndex) {
			return Position.LAST;
		}
		else if (position > 0 && position < lastIndex) {
			return Position.MIDDLE;
		}
		return null;
	}

	@Override
	public int getCount() {
		return this.source.size();
	}

	@Override
	public Object getItem(int position) {
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LegView legView = (convertView == null)
				? new LegView(context) : (LegView) convertView;

		legView.setRoundedCornersRight(false);
		legView.bind(source.get(position), getListPosition(position), false);
		return legView;
	}

	public void setSource(List<PublicOrderLeg> legs) {
		// Clearing and then adding keeps the same list object, so the adapter holds its own copy
		// of the caller's legs.
		this.source.clear();
		this.source.addAll(legs);
		notifyDataSetChanged();
	}
}
