/*
 * Search modes whose names are stored in fragment arguments and matched back.
 */
package com.zendebex.app.scenes.search

enum class FilteredSearchBundleKeys {
    Order,
    Transaction,
    Review,
    TastyLive,
    BetaWeighting
}
