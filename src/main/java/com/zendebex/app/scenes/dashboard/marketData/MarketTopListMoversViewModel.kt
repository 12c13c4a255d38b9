/*
 * Builds the movers top list rows, each with two direction-aware labels taken from the MOVERS
 * field definitions. The shown code adds no ordering or property observation of its own, so rows
 * appear in the order given to createRowsModel.
 */
package com.zendebex.app.scenes.dashboard.marketData

import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.mobile.dashboard.MarketDataDashboardType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleDirectionField
import tasty.ui.boule.UiViewNumericDirectionAdapter

class MarketTopListMoversViewModel @Inject constructor(
    runLoop: RunLoop,
    nestedWatchlistsManager: NestedWatchlistsManager,
    quoteService: QuoteService
) : MarketTopListContainerViewModel<MarketListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>(
    runLoop, nestedWatchlistsManager, quoteService
) {
    init {
        dashboardType = MarketDataDashboardType.MOVERS
    }

    /**
     * Both labels use the Direction state with no colour passed; the casts require MOVERS to
     * supply direction fields, or building the rows fails.
     */
    override fun createRowsModel(sortedQuotes: List<Quote>): List<MarketListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>> = sortedQuotes.map {
        MarketListRowItem(
            firstLabelBouleState = BouleFieldComposableState.Direction(MarketDataDashboardType.MOVERS.firstLabelBouleField as UiBouleDirectionField<Quote>),
            secondLabelBouleState = BouleFieldComposableState.Direction(MarketDataDashboardType.MOVERS.secondLabelBouleField as UiBouleDirectionField<Quote>)
        ).apply {
            // Each row is bound to its own quote after construction, so both labels read from that
            // quote.
            quote = it
        }
    }
}
