/*
 * Connects the year-to-date activity managers to view callbacks. Each lazy updater wraps a
 * run-loop task that reads current state and passes it to a callback. on() registers each updater
 * against its source, and off() unregisters them. tearDown releases all the updaters. The tasks
 * read the callback properties only when they run, so a callback assigned before a run receives
 * that run's value.
 */
package com.zendebex.app.scenes.useractivity.review

import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Security
import com.cylania.trade.position.BouleablePositionStatistics
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.runloop.RunLoop
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager
import tasty.ui.accounthistory.YearToDateSummaryManager
import tasty.ui.accounthistory.YearToDateTableManager
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnMetaFactory
import tasty.ui.boule.table.FixedYearToDateColumnType
import javax.inject.Inject

class ActivityReviewViewModel @Inject constructor(
    val tableManager: YearToDateTableManager,
    val tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>,
    val selectedYearToDateSummaryManager: SelectedYearToDateSummaryManager,
    val yearToDateSummaryManager: YearToDateSummaryManager,
    private val columnMetaFactory: BouleColumnMetaFactory,
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager
) : ViewModel(),
    BoulangerieOnDelegate,
    BoulangerieDelegate {

    /**
     * Only changes to currentPage on this state are watched, and they trigger onViewStateChanged.
     */
    val viewState = MobileTableViewState()
    /**
     * Defaults to a no-op, so the updater can call it directly, unlike the nullable callbacks
     * below, which drop the value while unset.
     */
    var onTableConfigurationUpdated: (BouleTableConfiguration<BouleablePositionStatistics>) -> Unit =
        {}
    var onFilteredPositionStatisticsUpdated: (List<BouleablePositionStatistics>) -> Unit =
        {}

    var onViewStateChanged: (MobileTableViewState) -> Unit = { }
    var onSymbolPrefixUpdated: ((String) -> Unit)? = null
    var onDisplayZHCustodyUpdated: ((Boolean) -> Unit)? = null

    /**
     * Built on first use, so no run-loop task exists until on(), a force update or tearDown
     * touches it.
     */
    private val tableConfigurationUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { onTableConfigurationUpdated(tableConfiguration) })
    }
    private val filteredPositionStatisticsUpdater by lazy {
        // Debounced by 250, so a burst of list changes yields one callback carrying the list as it
        // stands when the task runs.
        RunLoopUpdater.wrap(runLoop.debounce(250L) {
            onFilteredPositionStatisticsUpdated(tableManager.filteredPositionStatistics)
        })
    }
    private val currentPageUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce { onViewStateChanged(viewState) })
    }
    private val symbolPrefixUpdater by lazy {
        // Reads symbolPrefix when the task runs, so a change made by setTableSecurity is delivered
        // through the property watch.
        RunLoopUpdater.wrap(runLoop.scheduleOnce { onSymbolPrefixUpdated?.invoke(tableManager.symbolPrefix) })
    }

    // Reports whether any selected position has a crypto underlying.
    private val selectedRowsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onDisplayZHCustodyUpdated?.invoke(
                selectedYearToDateSummaryManager.selectedItems.any {
                    // A single crypto item among the selected items is enough to report true, and
                    // an empty selection reports false.
                    it.underlyingSecurity.assetType.isCrypto
                }
            )
        })
    }

    /**
     * Four of the updaters are scheduled right after registering, so their callbacks get current
     * values without waiting for a change.
     */
    override fun on() {
        tableConfigurationUpdater.on(tableConfiguration).schedule()
        filteredPositionStatisticsUpdater.on(tableManager.filteredPositionStatistics).schedule()
        currentPageUpdater.on(viewState, MobileTableViewState.Property.currentPage).schedule()
        symbolPrefixUpdater.on(tableManager, YearToDateTableManager.Property.symbolPrefix).schedule()
        selectedRowsUpdater.on(selectedYearToDateSummaryManager.selectedItems)
    }

    override fun off() {
        filteredPositionStatisticsUpdater.off(tableManager.filteredPositionStatistics)
        currentPageUpdater.off(viewState, MobileTableViewState.Property.currentPage)
        tableConfigurationUpdater.off(tableConfiguration)
        symbolPrefixUpdater.off(tableManager, YearToDateTableManager.Property.symbolPrefix)
        selectedRowsUpdater.off(selectedYearToDateSummaryManager.selectedItems)
    }

    /**
     * Schedules a delivery without any property change, so the current prefix is sent again to
     * whatever callback is set.
     */
    fun forceUpdateSymbolPrefix() {
        symbolPrefixUpdater.schedule()
    }

    fun setTableSecurity(security: Security?) {
        // A null security sets the prefix to null.
        tableManager.symbolPrefix = security?.symbol
    }

    fun symbolColumn(): BouleColumnMeta<BouleablePositionStatistics> =
        columnMetaFactory.create(FixedYearToDateColumnType.SYMBOL)

    fun logScreenEvent() {
        analyticsManager.trackScreen(RootViewIdentifier.ACTIVITY_YEAR_TO_DATE.identifier)
    }

    /**
     * Passes the same five updaters that on() registers.
     */
    override fun tearDown() = safeTearDown(
        tableConfigurationUpdater,
        filteredPositionStatisticsUpdater,
        currentPageUpdater,
        symbolPrefixUpdater,
        selectedRowsUpdater
    )
}
