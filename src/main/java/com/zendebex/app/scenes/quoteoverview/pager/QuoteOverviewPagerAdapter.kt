/*
 * Builds the fragment for each quote overview page from the FragmentName list in _items, and
 * passes tradeEntry and forcedSecurity into each new page. Each page's item id is its enum itemId,
 * so a page keeps its fragment while it stays in the list, even when its position moves. update
 * diffs the current list against a new one and dispatches the changes.
 */
package com.zendebex.app.scenes.quoteoverview.pager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylania.trade.model.Security
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment

class QuoteOverviewPagerAdapter(
    fragment: Fragment,
    private var tradeEntry: String? = null,
    private val forcedSecurity: Security? = null,
) : FragmentStateAdapter(fragment) {
    /**
     * Current page order; only update writes it.
     */
    private val _items = mutableListOf<FragmentName>()

    val items: List<FragmentName>
        get() = _items

    /**
     * The chart gets the "QuoteOverviewDialog" entry only when tradeEntry is "OptionTrade"; any
     * other value, including null, gives null.
     */
    private fun getChartEntry(): String? {
        return if (tradeEntry == "OptionTrade") "QuoteOverviewDialog" else null
    }

    /**
     * Maps tradeEntry to the positions mode: "StockTrade" gives Underlying, "OptionTrade" gives
     * Option, and anything else or null gives All.
     */
    private fun getPositionDisplayMode(): PositionsDisplayMode {
        return when (tradeEntry) {
            "StockTrade" -> PositionsDisplayMode.Underlying
            "OptionTrade" -> PositionsDisplayMode.Option
            else -> PositionsDisplayMode.All
        }
    }

    /**
     * Paired with getItemId: an id counts as present only while its page is in _items.
     */
    override fun containsItem(itemId: Long): Boolean {
        return _items.any { it.itemId == itemId }
    }

    override fun createFragment(position: Int) = when (_items[position]) {
        FragmentName.CHART -> ChartFragment.newInstance(
            entry = getChartEntry(),
            forcedSecurity = forcedSecurity,
        )
        FragmentName.MARKET_HEALTH -> QuoteOverviewMarketHealthFragment.newInstance()
        FragmentName.QUOTE_DETAILS -> QuoteDetailsFragment.newInstance(tradeEntry, forcedSecurity)
        FragmentName.FUNDAMENTALS -> QuoteOverviewFundamentalsFragment.newInstance()
        FragmentName.EVENTS -> QuoteOverviewEventsFragment.newInstance(forcedSecurity)
        FragmentName.ORDERS -> QuoteOverviewOrdersFragment.newInstance(tradeEntry, forcedSecurity = forcedSecurity)
        FragmentName.POSITIONS -> QuoteOverviewPositionsFragment.newInstance(
            getPositionDisplayMode(),
            forcedSecurity = forcedSecurity,
        )
        FragmentName.NEWS -> QuoteOverviewNewsFragment.newInstance(forcedSecurity = forcedSecurity)
    }

    override fun getItemCount() = _items.size
    override fun getItemId(position: Int) = _items[position].itemId

    fun update(newItems: List<FragmentName>) {
        // The callback reads _items as the old list, so the diff must be computed before _items is
        // replaced. Both checks compare itemId, so a page kept in the new list never counts as
        // changed, and only inserts, removals and moves are dispatched.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val newItem = newItems[newItemPosition]
                val oldItem = _items[oldItemPosition]
                return oldItem.itemId == newItem.itemId
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val newItem = newItems[newItemPosition]
                val oldItem = _items[oldItemPosition]
                return newItem.itemId == oldItem.itemId
            }

            override fun getNewListSize() = newItems.size
            override fun getOldListSize() = _items.size
        })
        _items.clear()
        _items.addAll(newItems)
        // Dispatched after the replace, so getItemCount already reports the new size when the
        // pager reacts.
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Affects only fragments created from now on.
     */
    fun updateTradeEntry(entry: String?) {
        tradeEntry = entry
    }
}
