/*
 * Supplies quotes for the market health tiles from the user's watchlists. Once the watchlists
 * finish loading, each watchlist whose name matches the market string, ignoring case, is turned
 * into a quote list and handed to the adapter.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth

import androidx.lifecycle.ViewModel

import com.cylania.model.Watchlist
import com.cylania.service.QuoteService
import com.cylania.trade.util.SecuritiesToQuotesList
import com.cylania.ui.manager.WatchlistsManager
import com.cylania.util.ArrayProxy
import com.zendebex.app.App
import com.zendebex.app.R

import javax.inject.Inject

class QuoteOverviewMarketHealthViewModel @Inject constructor(
    private val quoteService: QuoteService,
    private val watchlistsManager: WatchlistsManager
) : ViewModel() {

    /**
     * Builds a list that resolves the watchlist's securities into quotes through the quote
     * service. A null watchlist passes null content to ArrayProxy.
     */
    private fun fetchQuotesForWatchlist(watchlist: Watchlist?): SecuritiesToQuotesList {
        val list = SecuritiesToQuotesList(quoteService)
        list.securities = ArrayProxy(watchlist?.getContent())
        return list
    }

    fun updateQuotes(adapter: QuoteOverviewMarketHealthAdapter) {
        val watchlists = watchlistsManager.watchlists
        watchlists.addCompleteListener {
            if (it.isLoaded) {
                // Show the quotes of the watchlist named like the market string
                watchlists.toList().forEach {
                    // Matching ignores case, so a watchlist named MARKET matches a string market.
                    // When several match, the last one handled wins, because each call replaces
                    // the adapter's whole list.
                    if (App.instance.getString(R.string.market).equals(it.name, true)) {
                        adapter.updateQuotes(fetchQuotesForWatchlist(it))
                    }
                }
            }
        }
    }
}
