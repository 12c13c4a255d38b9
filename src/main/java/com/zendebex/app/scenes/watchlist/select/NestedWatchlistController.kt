package com.zendebex.app.scenes.watchlist.select

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Adds no members of its own; it only gives DefaultLifecycleObserver a watchlist-specific type.
 */
interface NestedWatchlistController : DefaultLifecycleObserver
