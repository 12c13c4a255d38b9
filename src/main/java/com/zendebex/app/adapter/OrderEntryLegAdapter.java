/*
 * Feeds order-entry legs into a list widget as LegView rows, each told whether it is the single,
 * first, middle or last row so its shape can follow its place. setSource swaps in the new legs and
 * refreshes, and getView binds each row from getItem. With showEmptyLegs set, the list always
 * reports four rows, and positions past the stored legs bind a null item, which gives blank
 * placeholder rows.
 */
package com.zendebex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.zendebex.app.view.LegView;
import com.zendebex.app.view.LegView.Position;

import java.util.ArrayList;
import java.util.List;

public class OrderEntryLegAdapter extends BaseAdapter {

	public static final String TAG = "com.zendebex.app.adapter.OrderEntryLegAdapter";

	private final Context context;
	private List<SecurityEntry> source;

	private OrderEntry orderEntry;
	private UnderlyingQuote underlyingQuote;

	private boolean showEmptyLegs;

	public OrderEntryLegAdapter(Context context) {
		this(context, false);
	}

	public OrderEntryLegAdapter(Context context, boolean showEmptyLegs) {
		this.context = context;
		this.source = new ArrayList<>();
		this.showEmptyLegs = showEmptyLegs;
	}

	/**
	 * Maps a row index to its place in the list: with 3 rows, index 0 is FIRST, 1 is MIDDLE and 2
	 * is LAST; with one row, index 0 is SINGLE; an index outside the range gets null.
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

	private double getStockPrice(OrderEntry orderEntry, UnderlyingQuote underlyingQuote) {
		return (Strategy.STOCK == orderEntry.getStrategy())
				? orderEntry.getLimitPrice()
				: underlyingQuote.getLast();
	}

	public void clear() {
		if (source == null) {
			return;
		}

		source.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return showEmptyLegs
				? 4
				: this.source.size();
	}

	@Override
	public SecurityEntry getItem(int position) {
		// With placeholders on and 2 legs, indexes 2 and 3 return null instead of throwing;
		// without placeholders, an index past the list throws.
		return (showEmptyLegs && (position > (source.size() - 1)))
				? null : source.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list offers one; the cast relies on this list only ever
		// handing back LegViews it created here.
		final LegView legView = (convertView == null)
				? new LegView(context) : (LegView) convertView;

		legView.bind(getItem(position), getListPosition(position), true);
		return legView;
	}

	/**
	 * Stores the entry and quote, which may still be null, and refreshes the list with the new legs.
	 */
	public void setSource(List<OrderEntryLeg> legs, OrderEntry orderEntry, UnderlyingQuote underlyingQuote) {
		this.orderEntry = orderEntry;
		this.underlyingQuote = underlyingQuote;

		source.clear();
		source.addAll(legs);

		notifyDataSetChanged();
	}
}
