/*
 * Supplies the positions list on the quote overview with the entries held for the selected quote's
 * underlying security, filtered by positionsDisplayMode. When the selected quote changes, the new
 * underlying is stored in underlyingSecurity. Its setter moves a run-loop updater from the old
 * underlying's entry array to the new one and schedules a refresh, which hands the filtered list
 * to onPositionEntriesChanged. A second updater watches the selected positions and calls
 * onClearSelectedPositions when it runs and finds the selection empty. on() starts by calling
 * off(), so each activation begins with no underlying, an empty selection and reset menu state.
 */
package com.zendebex.app.scenes.quoteoverview.positions

import androidx.lifecycle.ViewModel
import com.cylania.boule.BouleArray
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Security
import com.cylania.trade.util.SecurityEntriesUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import javax.inject.Inject
import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.runloop.RunLoop
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager

class QuoteOverviewPositionsViewModel @Inject constructor(
    val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val underlyingPositionEntriesMapManager: UnderlyingPositionEntriesMapManager,
    private val managePositionActionMenuFactory: MobileManagePositionActionMenuFactory,
    private val runLoop: RunLoop,
    private val selectedPositionsManager: SelectedPositionsManager,
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * These callbacks are assigned from outside, and while they are null, updates are dropped
     * without effect.
     */
    var onPositionEntriesChanged: ((positions: List<PositionEntry>) -> Unit)? = null
    var onClearSelectedPositions: (() -> Unit)? = null

    /**
     * While this is null, a scheduled refresh delivers nothing; on() also reads it to choose the
     * menu state.
     */
    var positionsDisplayMode: PositionsDisplayMode? = null
    private var underlyingSecurity: Security? = null
        set(value) {
            // The updater is detached from the old array before the field changes, so it listens
            // to at most one underlying's entries at a time.
            field?.let {
                underlyingPositionsUpdater.off(underlyingPositionEntriesMapManager[it])
            }
            field = value
            value?.let {
                // Scheduling right away sends the current entries without waiting for the array to
                // change.
                underlyingPositionsUpdater.on(underlyingPositionEntriesMapManager[it]).schedule()
            }
        }

    private val underlyingPositionsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The block reads the security and display mode when it runs, not when it was
            // scheduled.
            underlyingSecurity?.let {
                if (positionsDisplayMode == null) return@let

                val securityPositionEntries = underlyingPositionEntriesMapManager[it]
                // If the manager holds no array for this security, nothing is delivered and the
                // view keeps its last list.
                securityPositionEntries?.let {
                    val entries = getPositionEntries(positionsDisplayMode!!, it)
                    onPositionEntriesChanged?.invoke(entries)
                }
            }
        })
    }

    private val selectedPositionsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Only an empty selection triggers the callback, so adding or toggling positions that
            // leave some selected does nothing here.
            if (selectedPositionsManager.selectedPositions.isEmpty()) {
                onClearSelectedPositions?.invoke()
            }
        })
    }

    init {
        // The callback is assigned, not added, so it replaces any callback set earlier on the
        // shared view model.
        selectedSecurityViewModel.onSelectedQuoteUpdated = {
            underlyingSecurity = it?.security?.underlyingSecurity
        }
    }

    override fun off() {
        // Clearing the underlying first detaches the entry updater through the setter before the
        // selection is cleared.
        underlyingSecurity = null
        selectedPositionsManager.clear()
        managePositionActionMenuFactory.setCurrentPositionsManagementState(
            MobileManagePositionActionMenuFactory.State.DEFAULT
        )
        selectedSecurityViewModel.off()
        selectedPositionsUpdater.off(selectedPositionsManager.selectedPositions)
    }

    override fun on() {
        // Calling off first lets on be called repeatedly without stacking subscriptions, and each
        // call starts from an empty selection.
        off()

        // Only All maps to DETAILS; Underlying, Option and a null mode all use DEFAULT.
        val state = when (positionsDisplayMode) {
            PositionsDisplayMode.All -> MobileManagePositionActionMenuFactory.State.DETAILS
            else -> MobileManagePositionActionMenuFactory.State.DEFAULT
        }
        managePositionActionMenuFactory.setCurrentPositionsManagementState(state)
        selectedSecurityViewModel.on()
        selectedPositionsUpdater.on(selectedPositionsManager.selectedPositions)
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        // Both lazy updaters are touched here, so tearDown creates them if they were never used.
        selectedSecurityViewModel.tearDown()
        safeTearDown(
            underlyingPositionsUpdater,
            selectedPositionsUpdater,
        )
    }

    companion object {
        fun getPositionEntries(positionsDisplayMode: PositionsDisplayMode, entries: BouleArray<PositionEntry>): List<PositionEntry> = when (positionsDisplayMode) {
            PositionsDisplayMode.All -> entries
            // Underlying mode always yields a one-element list built from getStockEntry, while All
            // returns the array itself as the list.
            PositionsDisplayMode.Underlying -> listOf(SecurityEntriesUtil.getStockEntry(entries))
            PositionsDisplayMode.Option -> SecurityEntriesUtil.getOptionEntries(entries)
        }
    }
}
