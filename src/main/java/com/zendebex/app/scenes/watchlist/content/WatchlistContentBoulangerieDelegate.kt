/*
 * Declares what the watchlist content needs from its table delegate: nullable callback properties
 * that take a page number, a filter description, quote lists or a table configuration, plus
 * queries about working orders and positions and requests to trade, reorder or remove a symbol.
 * Each callback stays null until a caller assigns it. Trading always returns a RequestState, while
 * reordering and removal return a nullable one.
 */
package com.zendebex.app.scenes.watchlist.content

import com.cylania.model.Watchlist
import com.cylania.trade.model.Action
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState

interface WatchlistContentBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {

    var onCurrentPageUpdated: ((Int) -> Unit)?
    var onFilterDescriptionUpdated: ((String) -> Unit)?
    var onGridQuotesChanged: ((List<Quote>) -> Unit)?
    var onQuotesChanged: ((List<Quote>) -> Unit)?
    var onTableConfigurationUpdated: ((BouleTableConfiguration<Quote>) -> Unit)?

    fun watchlistViewState(): MobileTableViewState

    fun hasWorkingOrder(security: Security?): Boolean

    fun hasValidPosition(security: Security?): Boolean

    fun onTradeWatchlistSymbol(security: Security, action: Action): RequestState

    /**
     * The watchlist argument may be null, and the indexes are passed through unchanged.
     */
    fun reorderSymbolInWatchlist(watchlist: Watchlist?, fromIndex: Int, toIndex: Int): RequestState?

    fun removeSymbolFromSelectedWatchlist(security: Security): RequestState?
}
