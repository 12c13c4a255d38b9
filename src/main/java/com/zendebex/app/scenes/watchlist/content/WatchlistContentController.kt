/*
 * Joins lifecycle observation with routing to WatchlistCoordinator routes, and reports the current
 * view mode as a watchlist bundle value.
 */
package com.zendebex.app.scenes.watchlist.content

import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.navigation.Routable
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues

interface WatchlistContentController: DefaultLifecycleObserver, Routable<WatchlistCoordinator.Route> {

    fun viewMode(): FragmentResultWatchlistBundleValues
}
