/*
 * Decides which quote overview pages to show and signals when that list should be rebuilt. When
 * the selected quote changes, its underlying security is stored, and the setter moves
 * pagersUpdater from the old underlying's positions and orders to the new one's; on() also
 * subscribes it to news items. Any such update reaches onPagerUpdated through a debounced
 * callback, together with a pending navigate-to-orders flag. The listener can then call
 * getPagerItems to build the ordered page list.
 */
package com.zendebex.app.scenes.quoteoverview.pager

import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Security
import com.cylania.trade.util.PositionUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.hasEarning
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.news.NewsManager
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager

class QuoteOverviewPagerViewModel @Inject constructor(
    private val newsManager: NewsManager,
    val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val underlyingOrderStatusesManager: UnderlyingOrderStatusesManager,
    private val underlyingPositionEntriesMapManager: UnderlyingPositionEntriesMapManager,
    private val runLoop: RunLoop,
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {
    var underlyingSecurity: Security? = null
        /**
         * Unsubscribes from the old underlying before storing the new one, so updates for the old
         * underlying stop triggering rebuilds; setting null only unsubscribes and schedules
         * nothing.
         */
        private set(value) {
            field?.let {
                pagersUpdater
                    .off(underlyingPositionEntriesMapManager.get(it))
                    .off(underlyingOrderStatusesManager.get(it))
            }
            field = value
            value?.let {
                newsManager.setSelectedSecurity(it)
                pagersUpdater
                    .on(underlyingPositionEntriesMapManager.get(it))
                    .on(underlyingOrderStatusesManager.get(it))
                    .schedule()
            }
        }
    /**
     * Set by navigateToOrders and cleared after the next debounced update or by off.
     */
    private var shouldNavigateToOrders = false

    private val pagersUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.debounce(50) {
            onPagerUpdated?.invoke(shouldNavigateToOrders)
            // Reset after the listener runs, so a single request is reported once.
            shouldNavigateToOrders = false
        })
    }

    var onPagerUpdated: ((Boolean) -> Unit)? = null

    init {
        // A null quote, or a security without an underlying, clears underlyingSecurity.
        selectedSecurityViewModel.onSelectedQuoteUpdated = {
            val security = it?.security
            underlyingSecurity = security?.underlyingSecurity
        }
    }

    /**
     * Null, or any mode other than Option, adds no chart.
     */
    private fun addChartFragment(result: MutableList<FragmentName>, assetMode: PositionsDisplayMode?) {
        // Only display the chart on option contract overview.
        if (assetMode != PositionsDisplayMode.Option) return

        // Add chart.
        result.add(FragmentName.CHART)
    }

    private fun addNewsFragment(result: MutableList<FragmentName>) {
        if (newsManager.newsItems.isEmpty()) return
        result.add(FragmentName.NEWS)
    }

    private fun addEventsFragment(result: MutableList<FragmentName>) {
        if (!hasEarning(selectedSecurityViewModel.underlyingQuote)) return
        result.add(FragmentName.EVENTS)
    }

    private fun addOrdersFragment(result: MutableList<FragmentName>) {
        val security = underlyingSecurity ?: return
        val orders = underlyingOrderStatusesManager.get(security)
        if (orders.isEmpty()) return
        result.add(FragmentName.ORDERS)
    }

    private fun addPositionsFragment(result: MutableList<FragmentName>, assetMode: PositionsDisplayMode?) {
        val security = underlyingSecurity ?: return
        // A missing positions entry leaves positions null, which makes the when below null, so the
        // method returns without adding the page.
        val positions = underlyingPositionEntriesMapManager.get(security)?.filter { PositionUtil.isValid(it) }
        // Only positive quantities count. For example, an underlying-like position of 100 in
        // Underlying mode adds the page, while a zero or negative quantity does not; mode All or
        // null never shows positions.
        val hasPosition = when (assetMode) {
            PositionsDisplayMode.Option -> positions?.any {
                it.isOptionLike() && it.quantity.toDouble() > 0.0
            }
            PositionsDisplayMode.Underlying -> positions?.any {
                it.isUnderlyingLike() && it.quantity.toDouble() > 0.0
            }
            else -> false
        } ?: return

        if (!hasPosition) return
        result.add(FragmentName.POSITIONS)
    }

    /**
     * The order is fixed. For example, Option mode with news and orders but no earnings or held
     * options gives CHART, MARKET_HEALTH, QUOTE_DETAILS, NEWS, ORDERS.
     */
    fun getPagerItems(assetMode: PositionsDisplayMode?): List<FragmentName> {
        val result = mutableListOf<FragmentName>()

        // Chart.
        addChartFragment(result, assetMode)

        // Market health.
        result.add(FragmentName.MARKET_HEALTH)

        // Quote details.
        result.add(FragmentName.QUOTE_DETAILS)

        // News.
        addNewsFragment(result)

        // Events.
        addEventsFragment(result)

        // Orders.
        addOrdersFragment(result)

        // Positions.
        addPositionsFragment(result, assetMode)

        // Return new data.
        return result.toList()
    }

    /**
     * Does not schedule an update; the flag is delivered with the next one.
     */
    fun navigateToOrders() {
        shouldNavigateToOrders = true
    }

    override fun off() {
        selectedSecurityViewModel.off()
        pagersUpdater.off(newsManager.newsItems)
        underlyingSecurity = null
        shouldNavigateToOrders = false
    }

    /**
     * Calls off first so repeated on() calls do not stack subscriptions, then schedules an initial
     * update.
     */
    override fun on() {
        off()
        selectedSecurityViewModel.on()
        pagersUpdater.on(newsManager.newsItems).schedule()
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        selectedSecurityViewModel.tearDown()
        safeTearDown(pagersUpdater)
    }
}
