/*
 * Returns the selected watchlist's name, or a Loading.. placeholder while none is selected.
 */
@file:JvmName("WatchlistHeaderViewModelKt")

package com.zendebex.app.scenes.watchlist

import tasty.ui.WatchlistTableState

internal fun WatchlistTableState.getSelectedWatchlistName(): String {
    return selectedWatchlist?.name ?: "Loading.."
}
