package com.zendebex.app.scenes.watchlist.util

/**
 * Used as keys in maps
 */
enum class WatchlistKeys {
    /**
     * Public and Personal select the lists in the map; NonGrouped marks lists with no group name.
     */
    Public,
    Personal,
    NonGrouped
}
