/*
 * Backs the capital requirements screen. It exposes the manager's table state, sorted rows and
 * column metadata, forwards refresh, expand and collapse, and disclaimer acceptance, and routes
 * back navigation to the positions coordinator. Four lazily created run-loop updaters carry
 * changes. One hands the session's current account to the manager. The other three pass sorted
 * entries, the current page and the table configuration to nullable callbacks set by the view.
 * on() binds and schedules all four, off() unbinds them from the same sources, and tearDown()
 * disposes them.
 */
package com.zendebex.app.scenes.positions.capitalRequirements

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.model.SortDirection
import com.cylania.net.AppSession
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.model.TwAccount
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.util.Disclaimer
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.positions.PositionsCoordinator

import javax.inject.Inject

import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.runloop.RunLoop
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.FixedCapitalRequirementsColumnType
import tasty.ui.position.CapitalRequirementsManager
import tasty.ui.position.CapitalRequirementsRow
import tasty.ui.position.CapitalRequirementsSecurityRow
import tasty.ui.position.CapitalRequirementsTableState

class CapReqViewModel @Inject constructor(
    private val tableConfiguration: BouleTableConfiguration<CapitalRequirementsRow>,
    private val capReqManager: CapitalRequirementsManager,
    private val appTwSession: AppTwSession,
    private val appSession: AppSession,
    private val runLoop: RunLoop,
    override val coordinator: PositionsCoordinator,
) : RoutableViewModel<PositionsCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * This object is owned here and watched through its currentPage property by
     * currentPageUpdater.
     */
    val tableViewState: MobileTableViewState = MobileTableViewState()

    val tableState: CapitalRequirementsTableState = capReqManager.getTableState()

    private val zendebexPreferences = appSession.getZendebexPreferences()

    /**
     * Each block runs on the run loop once its updater is bound in on(). This one passes the
     * session's current account to the manager, and the cast requires that account to be a
     * TwAccount.
     */
    private val currentAccountUpdater: RunLoopUpdater by lazy { RunLoopUpdater(runLoop.scheduleOnce {
        val account = appTwSession.currentAccount as TwAccount
        capReqManager.setAccount(account)
    })}
    private val capReqRowsUpdater: RunLoopUpdater by lazy { RunLoopUpdater(runLoop.scheduleOnce {
        onEntriesUpdated?.invoke(capReqManager.sortedEntries)
    })}
    private val currentPageUpdater: RunLoopUpdater by lazy { RunLoopUpdater(runLoop.scheduleOnce {
        onCurrentPageChanged?.invoke(tableViewState.currentPage)
    })}
    private val tableConfigurationUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            onTableConfigurationChanged?.invoke(tableConfiguration)
        })
    }

    /**
     * The callbacks are read when a scheduled block runs, not when on() is called. A callback that
     * is still null at that moment is skipped, so the view must assign it before updates can reach
     * it.
     */
    var onEntriesUpdated: ((BouleArray<CapitalRequirementsRow>) -> Unit)? = null
    var onTableConfigurationChanged: ((BouleTableConfiguration<CapitalRequirementsRow>) -> Unit)? =
        null
    var onCurrentPageChanged: ((Int) -> Unit)? = null

    val disclaimerText
        get() = Disclaimer.getText(Disclaimer.capitalRequirements)

    /**
     * This compares by identity against the DESCRIPTION column type, which the symbol column maps
     * to.
     */
    val isSymbolColumnSelected: Boolean
        get() = tableState.selectedColumn === FixedCapitalRequirementsColumnType.DESCRIPTION

    /**
     * This is null whenever another column drives the sort, even if a sort direction is set.
     */
    val sortDirectionForSymbolColumn: SortDirection?
        get() {
            return if (isSymbolColumnSelected) {
                tableState.sortDirection
            } else null
        }

    val isAcceptedDisclaimerValidNow: Boolean
        get() {
            return zendebexPreferences.isAcceptedCapitalRequirementsDisclaimerValidNow
        }

    fun refresh() {
        capReqManager.scheduleRefresh()
    }

    /**
     * measuredWidth is 0 before layout, so such calls are ignored. The stored width is truncated
     * before comparing. For example, a stored 1080.0 against a measured 1080 causes no update, but
     * 1079.6 truncates to 1079 and is replaced by 1080.0.
     */
    fun setConfigurationTableWidth(recyclerView: BouleTableRecyclerView) {
        val tableWidth = recyclerView.measuredWidth
        if (tableWidth > 0 && tableConfiguration.tableWidth.toInt() != tableWidth) {
            tableConfiguration.setTableWidth(tableWidth.toDouble())
        }
    }

    fun toggleRowExpandedState(row: CapitalRequirementsRow) {
        // Only security rows can expand, so every other row type is a no-op.
        if (row !is CapitalRequirementsSecurityRow) {
            return
        }
        // Children are toggled before collapsing the parent and after expanding it.
        if (row.expanded) {
            for (expandedRow in row.expandedChildren) {
                capReqManager.toggle(expandedRow)
            }
            capReqManager.toggle(row)
        } else {
            capReqManager.toggle(row)
            for (expandedRow in row.expandedChildren) {
                capReqManager.toggle(expandedRow)
            }
        }
    }

    fun setAcceptedDisclaimerNow() {
        zendebexPreferences.setAcceptedCapitalRequirementsDisclaimerNow()
    }

    fun sortedEntries(): BouleArray<CapitalRequirementsRow> {
        return capReqManager.sortedEntries
    }

    fun symbolColumnMeta(): BouleColumnMeta<CapitalRequirementsRow>? {
        // This is a linear scan that returns the first fixed column whose type is DESCRIPTION by
        // identity, or null if none matches.
        for (boulangerieColumnMeta in capReqManager.columnsManager.fixedColumnMetas) {
            if (boulangerieColumnMeta.columnType === FixedCapitalRequirementsColumnType.DESCRIPTION) {
                return boulangerieColumnMeta
            }
        }
        return null
    }

    override fun on() {
        // Each updater is bound to its source and then scheduled. off() unbinds from the same four
        // sources.
        currentAccountUpdater
            .on(appTwSession.currentAccountProperty())
            .schedule()
        currentPageUpdater
            .on(tableViewState, MobileTableViewState.Property.currentPage)
            .schedule()
        capReqRowsUpdater
            .on(capReqManager.sortedEntries as Bouleable)
            .schedule()
        tableConfigurationUpdater
            .on(tableConfiguration)
            .schedule()
    }

    override fun off() {
        // The sources must be the same objects passed to on(), or the bindings stay attached.
        currentAccountUpdater.off(appTwSession.currentAccountProperty())
        capReqRowsUpdater.off(capReqManager.sortedEntries as Bouleable)
        currentPageUpdater.off(tableViewState, MobileTableViewState.Property.currentPage)
        tableConfigurationUpdater.off(tableConfiguration)
    }

    override fun tearDown() {
        // Touching each lazy updater here creates any that on() never used, before they are
        // disposed.
        safeTearDown(currentAccountUpdater, capReqRowsUpdater, currentPageUpdater, tableConfigurationUpdater)
    }

    fun dismiss() {
        // Dismissal is left to the coordinator that handles this route; the view model does no
        // cleanup of its own here.
        trigger(PositionsCoordinator.Route.DismissCapitalRequirements)
    }
}
