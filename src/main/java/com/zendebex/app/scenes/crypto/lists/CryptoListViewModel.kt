/*
 * Builds the crypto list view model through injection and passes all four dependencies to the
 * container base class. As soon as it is constructed, it requests quotes for the crypto watchlist.
 */
package com.zendebex.app.scenes.crypto.lists

import com.cylania.service.QuoteService
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.ui.manager.NestedWatchlistsManager

import javax.inject.Inject

import tasty.runloop.RunLoop

class CryptoListViewModel @Inject constructor(
    runLoop: RunLoop,
    nestedWatchlistsManager: NestedWatchlistsManager,
    refinitivResearchService: RefinitivResearchService,
    quoteService: QuoteService
) : CryptoListContainerViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService){
    init {
        // This runs after the base class constructor, so quotes are already requested before any
        // caller gets the instance.
        getQuotes(listOf(nestedWatchlistsManager.cryptoWatchlist))
    }
}
