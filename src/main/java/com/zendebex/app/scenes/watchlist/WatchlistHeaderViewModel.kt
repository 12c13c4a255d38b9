/*
 * Backs the watchlist header with a fixed title and the selected watchlist's name as Compose
 * state. The name is read once at construction and then refreshed on the run loop while the model
 * is on. on() attaches an updater to the table state's selectedWatchlist property and schedules it
 * at once, off() detaches it, and tearDown() releases it. on and off also forward to the shared
 * home header model.
 */
package com.zendebex.app.scenes.watchlist

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.scenes.home.HomeHeaderViewModel

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.WatchlistTableState

class WatchlistHeaderViewModel @Inject constructor(
    val commonHeaderModel: HomeHeaderViewModel,
    runLoop: RunLoop,
    val watchlistCoordinator: WatchlistCoordinator,
    private val tableState: WatchlistTableState
) : BoulangerieDelegate, BoulangerieOnDelegate {

    val title = "Watchlist"

    private val _selectedWatchlistName = mutableStateOf(tableState.getSelectedWatchlistName())


    /**
     * Built on the first call to on, off or tearDown. The scheduled block re-reads the name into
     * the mutable state, so composables reading selectedWatchlistName see each change.
     */
    private val selectedWatchlistUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _selectedWatchlistName.value = tableState.getSelectedWatchlistName()
        })
    }

    val selectedWatchlistName: State<String>
        get() = _selectedWatchlistName

    override fun off() {
        commonHeaderModel.off()
        selectedWatchlistUpdater.off(tableState, WatchlistTableState.Property.selectedWatchlist)
    }

    override fun on() {
        commonHeaderModel.on()
        selectedWatchlistUpdater.on(tableState, WatchlistTableState.Property.selectedWatchlist).schedule()
    }

    /**
     * Releases only the updater; the common header model is driven solely through on and off.
     */
    override fun tearDown() {
        selectedWatchlistUpdater.tearDown()
    }
}
