/*
 * Mirrors the shared position table's sort column, sort direction and inclusion filters into
 * Compose mutable states for a filter screen, and writes user choices back to that table state.
 * Both state maps are filled from the table state once, at construction. After on() registers the
 * preference task, a change to the session's remote preferences re-reads every state from the
 * table. off() unregisters that task, and clearing the view model tears it down.
 */
package com.zendebex.app.scenes.positions.filter

import androidx.compose.runtime.mutableStateOf
import com.cylania.model.SortDirection
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.PositionsCoordinator
import javax.inject.Inject
import tasty.mobile.MobileAppSession
import tasty.runloop.RunLoop
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedPositionColumnType
import tasty.ui.boule.table.PositionRowColumnType
import tasty.ui.position.PositionManager
import tasty.ui.position.PositionTableState
import tasty.ui.position.model.BasePositionRowEntry

class PositionsFilterViewModel @Inject constructor(
    private val appTwSession: AppTwSession,
    internal val appSession: MobileAppSession,
    private val runLoop: RunLoop,
    override val coordinator: PositionsCoordinator,
    positionManager: PositionManager
) : RoutableViewModel<PositionsCoordinator.Route>(), BoulangerieDelegate,
    BoulangerieOnDelegate {

    private val positionTableState = positionManager.positionTableState

    /**
     * Only the sort item whose column is the table's selected menu column gets a direction; all
     * others hold null.
     */
    internal val sortStates =
        SortItem.values().associateWith { mutableStateOf(getDirection(it)) }

    internal val filterStates =
        buildList {
            add(FilterItem.Stock)
            add(FilterItem.Options)
            // Futures, Crypto and Bonds get entries only when the session enables them, so lookups
            // for these keys can return null.
            if (appTwSession.isFuturesEnabled()) add(FilterItem.Futures)
            if (appTwSession.isCryptoEnabled()) add(FilterItem.Crypto)
            if (appTwSession.isBondsEnabled()) add(FilterItem.Bonds)
            add(FilterItem.Working)
            add(FilterItem.Closed)
        }.associateWith { mutableStateOf(isIncluded(it)) }

    fun sortStates() = sortStates
    /**
     * Working and Closed are always added, so these non-null assertions cannot fail.
     */
    fun workingFilter() = filterStates[FilterItem.Working]!!
    fun closedFilter() = filterStates[FilterItem.Closed]!!
    /**
     * The remaining keys are the asset types, kept in the order they were added.
     */
    fun assetsFilterStates() = filterStates.filterKeys { it !== FilterItem.Working && it !== FilterItem.Closed }

    override fun on() {
        preferenceUpdater.on(appSession, MobileAppSession.Property.remotePreferences).schedule()
    }

    override fun off() {
        preferenceUpdater.off(appSession, MobileAppSession.Property.remotePreferences)
    }

    // Refreshes the sort and filter states when the remote preferences change
    private val preferenceUpdater by lazy {
        // Returns without changes when the preferences or their position section are null, so the
        // UI keeps its current values.
        runLoop.scheduleOnce(task = {
            val preferences = appSession.remoteMobilePreferences
            val hasPositionPreferences = preferences?.position != null
            if (!hasPositionPreferences) return@scheduleOnce

            sortStates.forEach {
                it.value.value = getDirection(it.key)
            }

            filterStates.forEach {
                it.value.value = isIncluded(it.key)
            }
        })
    }

    /**
     * Returns true only when sortColumn is the table's selected column and that column is one of
     * the six menu columns; a selected column outside this list leaves every sort row at null.
     */
    private fun selectedColumnIsInSortMenu(sortColumn: BouleColumnType<BasePositionRowEntry>): Boolean {
        val selectedColumn = positionTableState.selectedColumn
        if (selectedColumn != sortColumn) return false

        return when(selectedColumn.name()) {
            FixedPositionColumnType.SYMBOL.name,
            PositionRowColumnType.DAY_GAIN.name,
            PositionRowColumnType.DELTA_NET.name,
            PositionRowColumnType.POP.name,
            PositionRowColumnType.COST.name,
            PositionRowColumnType.GAIN.name -> {
                true
            }
            else -> false
        }
    }

    internal fun getDirection(item: SortItem): SortDirection? {
        return if (selectedColumnIsInSortMenu(columnType(item))) {
            positionTableState.sortDirection
        } else {
            null
        }
    }

    private fun columnType(item: SortItem): BouleColumnType<BasePositionRowEntry> {
        return when(item) {
            SortItem.SYMB -> FixedPositionColumnType.SYMBOL
            SortItem.POP -> PositionRowColumnType.POP
            SortItem.GAIN -> PositionRowColumnType.GAIN
            SortItem.TODAY -> PositionRowColumnType.DAY_GAIN
            SortItem.DELTA -> PositionRowColumnType.DELTA_NET
            SortItem.COST -> PositionRowColumnType.COST
        }
    }

    internal fun isIncluded(filter: FilterItem): Boolean {
        return when(filter) {
            FilterItem.Stock -> positionTableState.includesStocks()
            FilterItem.Options -> positionTableState.includesOptions()
            FilterItem.Futures -> positionTableState.includesFutures()
            FilterItem.Crypto -> positionTableState.includesCrypto()
            FilterItem.Bonds -> positionTableState.includesBonds()
            FilterItem.Working -> positionTableState.includesWorking()
            FilterItem.Closed -> positionTableState.includesClosedPositions()
        }
    }

    /**
     * Selecting GAIN sets the table's column to GAIN, then the GAIN state takes the table's sort
     * direction and every other state is reset to null.
     */
    fun updateSortDirection(item: SortItem) {
        val columnType = columnType(item)
        positionTableState.onSelectedColumn(columnType)

        sortStates.keys.forEach {
            sortStates[it]?.value = if (it == item) {
                getDirection(it)
            } else {
                null
            }
        }
    }

    fun toggleFilter(filter: FilterItem) {
        // The new value is derived from the table state, not from the Compose state, so the toggle
        // follows the table.
        val new = !isIncluded(filter)
        when(filter) {
            FilterItem.Stock -> positionTableState.setIncludesStocks(new)
            FilterItem.Options -> positionTableState.setIncludesOptions(new)
            FilterItem.Futures -> positionTableState.setIncludesFutures(new)
            FilterItem.Crypto -> positionTableState.setIncludesCrypto(new)
            FilterItem.Bonds -> positionTableState.setIncludesBonds(new)
            FilterItem.Working -> positionTableState.setIncludesWorking(new)
            FilterItem.Closed -> positionTableState.setIncludesClosedPositions(new)
        }
        // A safe call is used because an optional asset filter may have no entry; the table state
        // is updated either way.
        filterStates[filter]?.value = new
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    override fun tearDown() {
        // Because preferenceUpdater is lazy, reading it here creates the task if on() was never
        // called.
        preferenceUpdater.safeTearDown()
    }
}
