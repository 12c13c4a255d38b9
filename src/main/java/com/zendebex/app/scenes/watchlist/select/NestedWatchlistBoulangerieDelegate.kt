/*
 * Declares lookups, additions and selection of watchlists by name, layered on BoulangerieDelegate,
 * with the add calls returning a nullable RequestState.
 */
package com.zendebex.app.scenes.watchlist.select

import com.cylania.model.Watchlist
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate

interface NestedWatchlistBoulangerieDelegate : BoulangerieDelegate {
    fun watchlistForName(name: String) : Watchlist?
    fun addSymbolToWatchlist(symbol: String, assetType: String, watchlistName: String): RequestState?
    fun addSecurityToWatchlist(security: Security, watchlistName: String): RequestState?
    fun setSelectedWatchlist(name: String)
}
