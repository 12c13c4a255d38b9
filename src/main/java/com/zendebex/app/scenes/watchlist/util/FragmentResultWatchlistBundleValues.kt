package com.zendebex.app.scenes.watchlist.util

/**
 * Values used in the bundle for fragment results
 */
enum class FragmentResultWatchlistBundleValues {
    /**
     * These names are the possible view-mode values in the results bundle.
     */
    WatchlistViewModeList,
    WatchlistViewModeGrid,
    WatchlistViewModeEdit
    ;
}
