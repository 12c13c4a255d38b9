/*
 * Contract for the positions content's data source. Nullable callback properties push changes out
 * to the host: sorted entries, table configuration, account, group mode, filters, the
 * expand/collapse icon, current page and header title. Accessor functions let the host pull the
 * current state on demand. Action methods, such as updating column preferences or handling the
 * expand/collapse click, run in the other direction.
 */
package com.zendebex.app.scenes.positions.content

import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.model.SortDirection
import com.cylania.trade.model.Account
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import tasty.icon.FontIcon
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.PositionGroupMode
import tasty.ui.position.PositionTableState
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry

interface PositionsContentBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Every callback is nullable, so while the host has not set it, no one receives that change.
     */
    var onSortedEntriesChanged: ((BouleArray<out BasePositionRowEntry>) -> Unit)?
    var onTableConfigurationChanged: ((BouleTableConfiguration<out Bouleable>) -> Unit)?
    var onAccountChanged: ((Account) -> Unit)?
    var onGroupModeChanged: ((PositionGroupMode) -> Unit)?
    var onFiltersChanged: ((Boolean) -> Unit)?
    var onExpandCollapseIconChanged: ((FontIcon) -> Unit)?
    var onCurrentPageChanged: ((Int) -> Unit)?
    var onHeaderTitleChanged: ((Unit) -> Unit)?
    var onClearSelectedPositions: (() -> Unit)?

    fun tableState(): PositionTableState?
    fun tableViewState(): MobileTableViewState
    /**
     * The nullable state accessors here can return null, and callers must handle that case.
     */
    fun tableConfiguration(): BouleTableConfiguration<BasePositionRowEntry>?
    fun sortedEntries(): BouleArray<out BasePositionRowEntry>?
    fun currentAccount(): Account?
    fun expandCollapseAllIcon(): FontIcon

    /**
     * Unlike the accessors around them, these two methods act rather than return state.
     */
    fun updateSelectedColumnPreferences()
    fun onExpandCollapseIconClicked()
    fun groupMode(): PositionGroupMode
    fun symbolColumnMeta(): BouleColumnMeta<BasePositionRowEntry>?
    fun selectedColumn(): BouleColumnType<BasePositionRowEntry>?
    fun sortDirection(): SortDirection?
    fun getPositionColumnTitle(columnMeta: BouleColumnMeta<out Bouleable>): String
    fun selectedPositionsManager(): SelectedPositionsManager?
    fun quoteForSecurity(security: Security): Quote?

}
