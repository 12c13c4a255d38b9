/*
 * A view model that copies a symbol search manager's loading flag and result list into Compose
 * state through run loop updaters. on() detaches, then subscribes both updaters to the manager's
 * properties and schedules the results updater once. off() detaches them, and tearDown() releases
 * them. Result updates are debounced by 100, cut to five in filtered mode, and followed by
 * onResultsUpdated.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.model.SymbolSearchResult
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.service.SymbolSearchFilter
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.position.PositionIndicatorsHelper
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.runloop.RunLoop
import tasty.ui.SymbolSearchManager

class SearchBodyViewModel(
    val appTwSession: AppTwSession,
    val indicatorHelperFactory: PositionIndicatorsHelper.Factory,
    val quoteService: QuoteService,
    val runLoop: RunLoop,
    val tradeViewTransitionHelper: TradeViewTransitionHelper,
    val symbolSearchManager: SymbolSearchManager,
    val isFilteredMode: Boolean
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Stays null until the results updater first runs, which keeps "no results yet" apart from an
     * empty list.
     */
    var searchResults: MutableState<List<SymbolSearchResult>?> = mutableStateOf(null)

    /**
     * Computed on each read, so it follows the manager's current filter; for example, it is true
     * for EQUITIES.
     */
    val shouldShowIcon get() = listOf(
        SymbolSearchFilter.ALL, SymbolSearchFilter.EQUITIES, SymbolSearchFilter.CRYPTOCURRENCIES)
        .contains(symbolSearchManager.filter)

    var isResultsLoading = mutableStateOf(false)

    private val resultsLoadingUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isResultsLoading.value = symbolSearchManager.isSearchResultsLoading
        })
    }

    /**
     * These callbacks start as no-ops and can be replaced by the owner.
     */
    var onRowClicked: (SymbolSearchResult) -> Unit = { _ -> }
    var onResultsUpdated: () -> Unit = {}
    private val searchResultsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.debounce(100) {
            // Filtered mode shows only the first few results
            searchResults.value = if (isFilteredMode) {
                symbolSearchManager.symbolSearchResults.take(5)
            } else {
                symbolSearchManager.symbolSearchResults
            }
            onResultsUpdated()
        })
    }

    override fun off() {
        resultsLoadingUpdater.off(symbolSearchManager.isSearchResultsLoadingProperty())
        searchResultsUpdater.off(symbolSearchManager.symbolSearchResultsProperty())
    }

    override fun on() {
        // Detaching first means a second on() call does not subscribe the updaters twice.
        off()

        resultsLoadingUpdater.on(symbolSearchManager.isSearchResultsLoadingProperty())
        // schedule() runs one update now, so existing results appear without waiting for the
        // property to change.
        searchResultsUpdater.on(symbolSearchManager.symbolSearchResultsProperty()).schedule()
    }

    override fun tearDown() {
        resultsLoadingUpdater.tearDown()
        searchResultsUpdater.tearDown()
    }

    interface Factory {
        fun create(symbolSearchManager: SymbolSearchManager, isFilteredMode: Boolean): SearchBodyViewModel
    }
}
