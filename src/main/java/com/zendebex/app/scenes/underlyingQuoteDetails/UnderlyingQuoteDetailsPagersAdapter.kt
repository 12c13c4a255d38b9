/*
 * Supplies fragments to a ViewPager2 from a list of tab names. The position selects a tab name,
 * the name selects the fragment type, and the name's itemId serves as the stable page id.
 * containsItem and getItemId must agree on those ids, so that when update swaps the list,
 * fragments of tabs that remain are kept and fragments of removed tabs are dropped.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import android.annotation.SuppressLint

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment

class UnderlyingQuoteDetailsPagersAdapter(
    private val fragment: Fragment,
    val items: MutableList<UnderlyingQuoteDetailsTabFragmentName> = mutableListOf(),

    ) : FragmentStateAdapter(fragment) {

    /**
     * With custom ids, FragmentStateAdapter asks this whether a saved fragment still belongs. For
     * example, going from [OVERVIEW, NEWS] to [OVERVIEW] leaves id 5 unmatched, so the NEWS
     * fragment is removed.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.itemId == itemId }

    override fun createFragment(position: Int): Fragment {
        return when (items[position]) {
            UnderlyingQuoteDetailsTabFragmentName.OVERVIEW -> {
                // Only the overview tab gets the host fragment's arguments, or an empty Bundle
                // when the host has none.
                QuoteOverviewFragment.newInstance(fragment.arguments ?: bundleOf())
            }
            UnderlyingQuoteDetailsTabFragmentName.ORDER_CHAINS -> {
                OrderChainsFragment.newInstance()
            }

            UnderlyingQuoteDetailsTabFragmentName.FINANCIALS -> {
                QuoteOverviewFundamentalsFragment.newInstance()
            }
            UnderlyingQuoteDetailsTabFragmentName.RATIOS -> {
                SymbolDetailsRatiosFragment.newInstance()
            }
            UnderlyingQuoteDetailsTabFragmentName.NEWS -> {
                QuoteOverviewNewsFragment.newInstance()
            }
            UnderlyingQuoteDetailsTabFragmentName.ABOUT -> {
                SymbolDetailsAboutFragment.newInstance()
            }
            UnderlyingQuoteDetailsTabFragmentName.ALERTS -> {
                QuoteAlertListFragment.newInstance()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].itemId
    }

    /**
     * Replaces the whole list and rebinds every page. Changing items directly skips the notify,
     * and the pager is not told.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(names: List<UnderlyingQuoteDetailsTabFragmentName>) {
        items.clear()
        items.addAll(names)
        notifyDataSetChanged()
    }

}
