/*
 * Finds a watchlist by name across NestedWatchlistsManager's public and personal lists and
 * forwards additions to that manager. Selecting a watchlist writes it into WatchlistTableManager's
 * table state. A name that matches nothing makes the add calls return null and leaves the
 * selection as it was. off and tearDown do nothing.
 */
package com.zendebex.app.scenes.watchlist.select

import com.cylania.model.Watchlist
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.Security
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.util.RequestState

import javax.inject.Inject
import javax.inject.Named

import tasty.ui.WatchlistTableManager

class NestedWatchlistBoulangerieDelegateImpl @Inject constructor(
    @Named("WatchlistTableManager") private val watchlistTableManager: WatchlistTableManager,
    private val nestedWatchlistsManager: NestedWatchlistsManager
) : NestedWatchlistBoulangerieDelegate {
    /**
     * Public lists come first, so a name found in both resolves to the public watchlist.
     */
    override fun watchlistForName(name: String): Watchlist? = listOf(
        nestedWatchlistsManager.publicWatchlists,
        nestedWatchlistsManager.personalWatchlists
    )
        .flatten()
        .firstOrNull { it.name == name }

    /**
     * Needs an exact, case-sensitive match with an AssetType constant name; otherwise first()
     * throws NoSuchElementException.
     */
    private fun assetTypeFor(assetType: String): AssetType = AssetType.values().first { it.name == assetType }

    override fun addSymbolToWatchlist(symbol: String, assetType: String, watchlistName: String): RequestState? {
        // The security is built before the name lookup, so an unknown asset type throws even when
        // the watchlist name is also unknown.
        val security = Security.underlying(symbol, assetTypeFor(assetType))
        val watchlist = watchlistForName(watchlistName)
        return watchlist?.let { nestedWatchlistsManager.addSecurityToWatchlist(security, it) }
    }

    override fun addSecurityToWatchlist(security: Security, watchlistName: String): RequestState? {
        val watchlist = watchlistForName(watchlistName)
        return watchlist?.let { nestedWatchlistsManager.addSecurityToWatchlist(security, it) }
    }

    override fun setSelectedWatchlist(name: String) {
        this.watchlistForName(name)?.let { watchlist ->
            this.watchlistTableManager.tableState.selectedWatchlist = watchlist
        }
    }

    override fun off() {
    }

    override fun tearDown() {
    }
}
