/*
 * Keeps the dividends top list ordered by dividend yield, highest first, and builds one two-label
 * row per quote. The hook set in init unsubscribes the sorting updater from the yield property of
 * the quotes about to be replaced. onUnsortedQuotesUpdated then subscribes it to the new quotes
 * and schedules a pass. Any later yield change fires the throttled updater, which re-sorts the
 * current unsorted list and publishes it through setSortedQuotes.
 */
package com.zendebex.app.scenes.dashboard.marketData

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.mobile.dashboard.MarketDataDashboardType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleField
import tasty.ui.boule.UiViewAdapter

class MarketTopListDividendsViewModel @Inject constructor(
    runLoop: RunLoop,
    nestedWatchlistsManager: NestedWatchlistsManager,
    quoteService: QuoteService
) : MarketTopListContainerViewModel<MarketListRowItem<UiViewAdapter, UiViewAdapter>>(
    runLoop, nestedWatchlistsManager, quoteService
) {
    init {
        dashboardType = MarketDataDashboardType.DIVIDENDS

        // Stop observing the previous quotes before the list is replaced
        beforeUnsortedQuotesUpdate = {
            unsortedQuotes?.forEach { quote ->
                (quote as? UnderlyingQuote)?.let { sortingUpdater.off(it, UnderlyingQuote.Property.dividendYield) }
            }
        }
    }

    /**
     * Throttling collapses a burst of yield changes into one re-sort instead of one per change.
     */
    private val sortingUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.throttle(300) {
            // With no unsorted list yet, the pass does nothing and the sorted list keeps its last
            // value.
            unsortedQuotes?.let { unsortedQuotes ->
                // Highest dividend yield first
                setSortedQuotes(unsortedQuotes.sortedByDescending { (it as? UnderlyingQuote)?.dividendYield })
            }
        })
    }

    /**
     * Every row uses the same two DIVIDENDS label fields, and the quote is attached after
     * construction so each label reads from its own quote.
     */
    override fun createRowsModel(sortedQuotes: List<Quote>): List<MarketListRowItem<UiViewAdapter, UiViewAdapter>> = sortedQuotes.map {
        MarketListRowItem(
            firstLabelBouleState = BouleFieldComposableState.View(MarketDataDashboardType.DIVIDENDS.firstLabelBouleField as UiBouleField<Quote>, AppTheme.appColors.colorTextIconGeneralPrimary),
            secondLabelBouleState = BouleFieldComposableState.View(MarketDataDashboardType.DIVIDENDS.secondLabelBouleField as UiBouleField<Quote>, AppTheme.appColors.colorTextIconGeneralPrimary)
        ).apply {
            quote = it
        }
    }

    override fun onUnsortedQuotesUpdated(unsorted: List<Quote>?) {
        // Only UnderlyingQuote entries are observed, so changes on other quote types never trigger
        // a re-sort; schedule orders the new list without waiting for a yield change.
        unsorted?.forEach { (it as? UnderlyingQuote)?.let { sortingUpdater.on(it, UnderlyingQuote.Property.dividendYield) } }
        sortingUpdater.schedule()
    }

    override fun tearDown() {
        super.tearDown()

        // The updater is torn down after the base class so no sort pass outlives the view model.
        sortingUpdater.safeTearDown()
    }
}
