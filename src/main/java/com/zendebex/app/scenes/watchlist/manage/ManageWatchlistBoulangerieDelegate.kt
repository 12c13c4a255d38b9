/*
 * Declares the watchlist management operations a manage screen calls: find personal watchlists,
 * delete, clone, create from a security, rename with an asynchronous success callback, and select
 * the current watchlist.
 */
package com.zendebex.app.scenes.watchlist.manage

import com.cylania.model.Watchlist
import com.cylania.model.Watchlists
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate

interface ManageWatchlistBoulangerieDelegate : BoulangerieDelegate {
    fun deleteWatchlistWith(name: String): RequestState?

    fun personalWatchlists(): Watchlists

    /**
     * A null newName lets the implementation pick a default name.
     */
    fun cloneWatchlistWith(name: String, newName: String? = null): Watchlist?

    fun createNewWatchlistWith(name: String, security: Security): RequestState?

    fun renameWatchlist(oldName: String, newName: String, callback: (Boolean) -> Unit)

    fun resetCurrentWatchlistTo(name: String)
}
