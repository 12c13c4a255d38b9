/*
 * Makes the manage-watchlist controller an AndroidX lifecycle observer.
 */
package com.zendebex.app.scenes.watchlist.manage

import androidx.lifecycle.DefaultLifecycleObserver

interface ManageWatchlistController : DefaultLifecycleObserver
