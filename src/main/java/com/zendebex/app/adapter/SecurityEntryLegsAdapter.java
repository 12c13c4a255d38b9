/*
 * Lists security entries as LegView rows. setSource accepts any list of action security entries,
 * copies them into the adapter's own list and refreshes. getView then binds each entry by index
 * together with its place among the rows, so the first, middle, last or single row can be drawn to
 * match.
 */
package com.zendebex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.SecurityEntry;
import com.zendebex.app.view.LegView;
import com.zendebex.app.view.LegView.Position;

import java.util.ArrayList;
import java.util.List;

public class SecurityEntryLegsAdapter extends BaseAdapter {

	private final Context context;
	private List<SecurityEntry> source;

	public SecurityEntryLegsAdapter(Context context) {
		this.context = context;
		this.source = new ArrayList<>();
	}

	/**
	 * Index to place: with 2 rows, index 0 is FIRST and 1 is LAST; a lone row is SINGLE, and
	 * anything out of range is null.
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

		legView.bind(source.get(position), getListPosition(position), false);
		return legView;
	}

	/**
	 * The wildcard lets a list of any ActionSecurityEntry subtype be passed; the entries are
	 * stored as SecurityEntry values.
	 */
	public void setSource(List<? extends ActionSecurityEntry> legs) {
		this.source.clear();
		this.source.addAll(legs);
		notifyDataSetChanged();
	}
}
