/*
 * Points the shared crypto list container at the single crypto futures watchlist by passing it to
 * the inherited getQuotes during construction, leaving the show more settings as the base class
 * has them.
 */
package com.zendebex.app.scenes.crypto.lists

import com.cylania.service.QuoteService
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.ui.manager.NestedWatchlistsManager
import javax.inject.Inject
import tasty.runloop.RunLoop

class FuturesListViewModel
@Inject
constructor(
        runLoop: RunLoop,
        nestedWatchlistsManager: NestedWatchlistsManager,
        refinitivResearchService: RefinitivResearchService,
        quoteService: QuoteService,
) : CryptoListContainerViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService) {

  init {
    getQuotes(listOf(nestedWatchlistsManager.cryptoFuturesWatchlist))
  }
}
