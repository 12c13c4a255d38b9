/*
 * Points the shared crypto list container at two watchlists, bitcoin ETFs then ethereum ETFs, by
 * handing them to the inherited getQuotes during construction, and turns on a show more/show less
 * control with ETF-specific label strings.
 */
package com.zendebex.app.scenes.crypto.lists

import com.cylania.service.QuoteService
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.R
import javax.inject.Inject
import tasty.runloop.RunLoop

class ETFListViewModel
@Inject
constructor(
        runLoop: RunLoop,
        nestedWatchlistsManager: NestedWatchlistsManager,
        refinitivResearchService: RefinitivResearchService,
        quoteService: QuoteService,
) : CryptoListContainerViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService) {

  init {
    getQuotes(
        listOf(
            nestedWatchlistsManager.bitcoinETFsWatchlist,
            nestedWatchlistsManager.ethereumETFsWatchlist,
        ))
  }

  // These are set only after the init block's getQuotes call, because Kotlin runs initializers and
  // init blocks in declaration order.
  override var hasShowMore: Boolean = true
  override var showMoreLabelId: Int = R.string.crypto_etf_show_more
  override var showLessLabelId: Int = R.string.crypto_etf_show_less
}
