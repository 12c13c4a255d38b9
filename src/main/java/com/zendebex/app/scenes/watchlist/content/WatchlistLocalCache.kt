/*
 * Holds the watchlist display mode, read by displayMode and written by saveDisplayMode, along with
 * a mutable edit-mode flag.
 */
package com.zendebex.app.scenes.watchlist.content

import tasty.mobile.WatchlistDisplayMode

interface WatchlistLocalCache {
    fun displayMode(): WatchlistDisplayMode
    var isEditMode: Boolean
    fun saveDisplayMode(mode: WatchlistDisplayMode)
}
