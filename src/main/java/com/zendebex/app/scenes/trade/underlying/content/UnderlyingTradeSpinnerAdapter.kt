/*
 * A trade-modal spinner adapter built on SpinnerAdapterBase, with a default item layout, an
 * expanded background drawable and in-place item replacement.
 */
package com.zendebex.app.scenes.trade.underlying.content

import android.content.Context

import com.zendebex.app.R
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.view.spinner.SpinnerAdapterBase

class UnderlyingTradeSpinnerAdapter(
    context: Context,
    resource: Int = R.layout.view_stock_trade_modal_spinner_item,
    list: MutableList<SpinnerItem<*>> = mutableListOf()
) : SpinnerAdapterBase(
    context,
    resource,
    0,
    list,
    R.drawable.trade_spinner_background_expanded,
) {
    /**
     * Clears before adding, so the list holds only the new items; an empty input leaves it empty.
     * notifyDataSetChanged then makes the spinner redraw.
     */
    fun updateItems(spinnerItems: List<SpinnerItem<*>>) {
        list.clear()
        list.addAll(spinnerItems)
        notifyDataSetChanged()
    }
}
