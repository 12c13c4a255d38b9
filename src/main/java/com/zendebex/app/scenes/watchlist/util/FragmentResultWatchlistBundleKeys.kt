package com.zendebex.app.scenes.watchlist.util

/**
 * Keys used in the bundle for fragment results
 */
enum class FragmentResultWatchlistBundleKeys {
    /**
     * These names are used as bundle keys in fragment results.
     */
    WatchlistViewMode,
    HideWatchlistHeader,
    EditModeOn,
    CurrentPage,
    PageNumber,
    Show
    ;
}
