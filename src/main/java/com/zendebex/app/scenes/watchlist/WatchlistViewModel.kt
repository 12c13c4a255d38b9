/*
 * Keeps Compose state for the watchlist screen in step with a shared table manager and routes the
 * filter and manage actions to a coordinator. A weak observer created with the view model reloads
 * the table whenever the remote preferences change. on() registers two run-loop updaters against
 * the filtered quotes, the filter collection and the table state, then schedules them so the flags
 * are filled at once. Each updater copies values into the mutable states and then calls its
 * optional callback. off() removes the same registrations, and onCleared() tears down the
 * updaters, the header and the loaded table.
 */
package com.zendebex.app.scenes.watchlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.boule.ChangeEvent
import com.cylania.boule.TearDownable
import com.cylania.boule.WeakObserver
import com.cylania.filter.FilterCollection
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.AnalyticsManager
import tasty.mobile.MobileAppSession
import tasty.mobile.RootViewIdentifier
import tasty.runloop.RunLoop
import tasty.ui.WatchlistTableManager
import tasty.ui.WatchlistTableState

class WatchlistViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    @Named("WatchlistTableManager") internal val tableManager: WatchlistTableManager,
    private val runLoop: RunLoop,
    private val mobileAppSession: MobileAppSession,
    private val watchlistCoordinator: WatchlistCoordinator,
    val homeCoordinator: HomeCoordinator,
    val headerViewModel: WatchlistHeaderViewModel
) : ViewModel(), BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Invoked with the new flag only after autoRefreshUpdater has already set
     * isAutoRefreshEnabled.
     */
    var onAutoRefreshUpdated: ((Boolean) -> Unit)? = null
    var onFilterActiveUpdated: ((Boolean) -> Unit)? = null

    private var watchlistTableTearDownable: TearDownable? = null

    /**
     * Read lazily once, so on() and off() register against the same state object.
     */
    val tableState: WatchlistTableState by lazy {
        tableManager.tableState
    }

    // Reloads the watchlist table whenever the remote preferences change, starting right away.
    private val weakMobilePreferenceObserver: WeakObserver<ChangeEvent> =
        mobileAppSession.remoteMobilePreferencesProperty.addWeakObserverAndTrigger { _ ->
            mobileAppSession.remoteMobilePreferences?.let { preferences ->
                val table = preferences.watchlist
                // Each reload replaces the stored handle, so tearDown releases only the latest
                // one.
                watchlistTableTearDownable = tableManager.loadAndSaveToPreference(table)
            }
        }

    val isWatchlistEmpty = mutableStateOf(false)

    val isFilterActive = mutableStateOf(false)

    val isAutoRefreshEnabled = mutableStateOf(false)

    fun logScreenDidAppear(name: String) {
        analyticsManager.trackScreen(name)
    }

    var onFilterClicked: (() -> Unit)? = {
        watchlistCoordinator.trigger(WatchlistCoordinator.Route.Filter)
    }

    var onManageWatchlistClicked: (() -> Unit)? = {
        watchlistCoordinator.trigger(WatchlistCoordinator.Route.ManageWatchlist)
    }


    /**
     * Recomputes both the filter flag and emptiness, since either a filter change or a quote
     * change can empty the filtered list.
     */
    private val filterActiveUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isFilterActive.value = tableManager.filterCollection.filterActive
            isWatchlistEmpty.value = tableManager.filteredQuotes.isEmpty()
            onFilterActiveUpdated?.invoke(isFilterActive.value)
        })
    }

    private val autoRefreshUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isAutoRefreshEnabled.value = tableState.isAutoRefreshEnabled
            onAutoRefreshUpdated?.invoke(isAutoRefreshEnabled.value)
        })
    }

    override fun off() {
        headerViewModel.off()
        // Must name the same targets and property as on(), otherwise a registration stays active
        // after the screen goes off.
        filterActiveUpdater.off(tableManager.filteredQuotes)
            .off(tableManager.filterCollection, FilterCollection.Property.isFilterActive)
        autoRefreshUpdater.off(tableState, WatchlistTableState.Property.autoRefreshEnabled)
    }

    override fun on() {
        headerViewModel.on()
        logScreenDidAppear(RootViewIdentifier.WATCHLIST.identifier)
        filterActiveUpdater.on(tableManager.filteredQuotes)
            .on(tableManager.filterCollection, FilterCollection.Property.isFilterActive)
            .schedule()
        autoRefreshUpdater.on(tableState, WatchlistTableState.Property.autoRefreshEnabled).schedule()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        // Releases the updaters, the header view model and the table handle together; the handle
        // is still null if no preferences were ever present.
        safeTearDown(filterActiveUpdater, autoRefreshUpdater, headerViewModel, watchlistTableTearDownable)
    }

}
