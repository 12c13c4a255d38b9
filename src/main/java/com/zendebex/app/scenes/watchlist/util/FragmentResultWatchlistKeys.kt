/*
 * Names the fragment-result channels for watchlist view mode, header, edit mode, paging and page
 * indicator.
 */
package com.zendebex.app.scenes.watchlist.util

/**
 * Keys used for fragment results
 */
enum class FragmentResultWatchlistKeys {
    WatchlistViewModeChanged,
    ToggleWatchlistHeader,
    EditWatchlistMode,
    WatchlistViewModeRestored,
    UpdateCurrentPage,
    UpdatePageCount,
    TogglePageIndicator
}
