/*
 * Shows the earnings top list in the order the quotes arrive, with one label per row. The hook set
 * in init unsubscribes the updater from the earnings property of the quotes about to be replaced.
 * onUnsortedQuotesUpdated subscribes it to the new stock quotes and schedules it. When it fires,
 * it republishes the unsorted list through setSortedQuotes unchanged, so an earnings change
 * refreshes the rows without reordering them.
 */
package com.zendebex.app.scenes.dashboard.marketData

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.trade.model.StockQuote
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.mobile.dashboard.MarketDataDashboardType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleField
import tasty.ui.boule.UiViewAdapter

class MarketTopListEarningsViewModel @Inject constructor(
    runLoop: RunLoop,
    nestedWatchlistsManager: NestedWatchlistsManager,
    quoteService: QuoteService
) : MarketTopListContainerViewModel<MarketListRowItem<UiViewAdapter, UiViewAdapter>>(
    runLoop, nestedWatchlistsManager, quoteService
) {
    /**
     * Uses a once-scheduled task rather than a throttle, since no sort is done and one republish
     * per batch of changes is enough.
     */
    private val earningsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The list is passed on as is: arrival order is the display order.
            unsortedQuotes?.let { unsortedQuotes ->
                setSortedQuotes(unsortedQuotes)
            }
        })
    }

    init {
        dashboardType = MarketDataDashboardType.EARNINGS

        // Stop observing the previous quotes before the list is replaced
        beforeUnsortedQuotesUpdate = {
            unsortedQuotes?.forEach { quote ->
                (quote as? StockQuote)?.let { earningsUpdater.off(it, StockQuote.Property.earnings) }
            }
        }
    }

    /**
     * Rows carry only the EARNINGS first label; the second label state is null.
     */
    override fun createRowsModel(sortedQuotes: List<Quote>): List<MarketListRowItem<UiViewAdapter, UiViewAdapter>> = sortedQuotes.map {
        MarketListRowItem<UiViewAdapter, UiViewAdapter>(
            firstLabelBouleState = BouleFieldComposableState.View(MarketDataDashboardType.EARNINGS.firstLabelBouleField as UiBouleField<Quote>, AppTheme.appColors.colorTextIconGeneralPrimary),
            secondLabelBouleState = null
        ).apply {
            quote = it
        }
    }

    override fun onUnsortedQuotesUpdated(unsorted: List<Quote>?) {
        // Only StockQuote entries are observed for earnings; other quote types are shown but never
        // trigger a refresh.
        unsorted?.forEach { (it as? StockQuote)?.let { earningsUpdater.on(it, StockQuote.Property.earnings) } }
        earningsUpdater.schedule()
    }

    override fun tearDown() {
        super.tearDown()

        // Released after the base teardown so no pending republish runs afterwards.
        earningsUpdater.safeTearDown()
    }
}
