/*
 * Creates watchlists through NestedWatchlistsManager, turning string arguments into an underlying
 * Security first so that both overloads end in one manager call.
 */
package com.zendebex.app.scenes.watchlist.select

import com.cylania.trade.model.AssetType
import com.cylania.trade.model.Security
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.util.RequestState
import javax.inject.Inject
import tasty.ui.text.WatchlistNotificationMessage

class AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl
    @Inject
    constructor(
        private val watchlistManager: NestedWatchlistsManager,
    ) :
    AddSymbolToNewWatchlistDialogBoulangerieDelegate {
        override fun createNewWatchlistWith(
            name: String,
            security: Security,
        ): RequestState {
            // A null result from the manager becomes an error state carrying the add-symbol-failed
            // text, so callers always get a state to listen on.
            return watchlistManager.createWatchlist(name, security)
                ?: RequestState.error(WatchlistNotificationMessage.ADD_SYMBOL_FAILED.text)
        }

        override fun createNewWatchlistWith(
            name: String,
            symbol: String,
            assetType: String,
        ): RequestState {
            // assetType must equal an AssetType constant's name exactly; otherwise first throws
            // NoSuchElementException.
            val security = Security.underlying(symbol, AssetType.values().first { it.name == assetType })
            return createNewWatchlistWith(name, security)
        }

        override fun tearDown() { }

        override fun off() { }
    }
