/*
 * Manages watchlists by finding them by name among the nested manager's personal watchlists and
 * passing them to that manager; selecting one sets the table manager's selected watchlist. Rename
 * is built from a clone followed by a delete, chained through completion listeners, so the
 * callback reports once both steps have finished.
 */
package com.zendebex.app.scenes.watchlist.manage

import com.cylania.model.Watchlist
import com.cylania.model.Watchlists
import com.cylania.trade.model.Security
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.util.RequestState
import javax.inject.Inject
import javax.inject.Named
import tasty.ui.WatchlistTableManager

class ManageWatchlistBoulangerieDelegateImpl @Inject constructor(
    @Named("WatchlistTableManager") private val watchlistTableManager: WatchlistTableManager,
    private val nestedWatchlistManager: NestedWatchlistsManager
) : ManageWatchlistBoulangerieDelegate {

    override fun off() {
    }

    override fun tearDown() {
    }

    override fun deleteWatchlistWith(name: String): RequestState? {
        // Names must match exactly; if several match, the first is used, and null is returned when
        // none match.
        val selectedWatchlist = personalWatchlists().firstOrNull { it.name == name }
        return selectedWatchlist?.let {
            nestedWatchlistManager.deleteWatchlist(it)
        }
    }

    override fun personalWatchlists(): Watchlists {
        return nestedWatchlistManager.personalWatchlists
    }

    override fun cloneWatchlistWith(name: String, newName: String?): Watchlist? {
        return personalWatchlists().firstOrNull { it.name == name }?.let { watchlistToClone ->
            val n = newName ?: (watchlistToClone.name + " Copy")
            nestedWatchlistManager.createWatchlist(n, watchlistToClone.content)
        }
    }

    override fun createNewWatchlistWith(name: String, security: Security): RequestState? {
        return nestedWatchlistManager.createWatchlist(name, security)
    }

    override fun renameWatchlist(oldName: String, newName: String, callback: (Boolean) -> Unit) {
        // The delete starts only after the clone completes without error, so a failed clone leaves
        // the old watchlist in place. The callback gets true only when both requests succeed.
        cloneWatchlistWith(oldName, newName)?.let { rs ->
            rs.addCompleteListener { cloneRq ->
                if (!cloneRq.isError) {
                    deleteWatchlistWith(oldName)?.let { deleteRq ->
                        deleteRq.addCompleteListener { deleteRqRs ->
                            callback(!deleteRqRs.isError)
                        }
                    } ?: callback(false) // old watchlist can't be deleted
                } else {
                    callback(false) // clone didn't work, can't rename
                }
            }
        } ?: callback(false) // could not clone watchlist
    }

    override fun resetCurrentWatchlistTo(name: String) {
        // An unknown name leaves the current selection unchanged.
        personalWatchlists().firstOrNull { it.name == name }?.let {
            watchlistTableManager.tableState.selectedWatchlist = it
        }
    }
}
