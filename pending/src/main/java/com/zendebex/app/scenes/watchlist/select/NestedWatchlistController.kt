package com.zendebex.app.scenes.watchlist.select

import androidx.lifecycle.e_2

/**
 * Adds no members of its own; it only gives e_2 a watchlist-specific type.
 */
interface NestedWatchlistController : e_2
