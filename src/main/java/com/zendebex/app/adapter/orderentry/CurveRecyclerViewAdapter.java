/*
 * Shows curve ticks in a recycler list as TickCell views. A base adapter holds the source list and
 * hands each cell its tick at bind time.
 */
package com.zendebex.app.adapter.orderentry;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zendebex.app.view.BouleArrayRecyclerViewAdapterBase;
import com.zendebex.app.view.orderentry.TickCell;

import tasty.ui.orderentry.curve.CurveTick;

public class CurveRecyclerViewAdapter extends BouleArrayRecyclerViewAdapterBase<CurveTick, TickCell> {

	public CurveRecyclerViewAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemCount() {
		// A null source counts as empty rather than failing.
		return (getSource() == null) ? 0 : getSource().size();
	}

	@Override
	protected void onBindViewHolder(TickCell cell, final int position, CurveTick tick) {
		cell.setCurveTick(tick);
	}

	@Override
	protected TickCell onCreateItemView(ViewGroup parent, int position) {
		final TickCell cell = new TickCell(getContext());
		// Each cell is as wide as its content and takes the full height of the list.
		cell.setLayoutParams(new RecyclerView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
		return cell;
	}

}
