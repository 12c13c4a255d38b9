/*
 * Exposes the shared order-chain table state to a UI layer through callbacks and plain methods. At
 * construction it pulls the table manager, table state, pagination manager, trade session and
 * selected-positions manager from the context. Eight lazily built ScheduleOnce updaters each watch
 * one source (rows, error message, days back, four include flags, selected positions) and pass its
 * current value to a nullable callback. on() subscribes them, off() unsubscribes, and tearDown()
 * releases them. Toggle, select and days-back methods write into the shared state that those
 * updaters watch, so callbacks should be assigned before on().
 */
package com.zendebex.app.scenes.orderchains

import com.cylania.boule.BouleArray
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Security
import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderchains.BaseChainRowEntry
import tasty.ui.orderchains.ChainsTotalsRow
import tasty.ui.orderchains.OrderChainsDaysBack
import tasty.ui.orderchains.OrderChainsSummaryStatistics
import tasty.ui.orderchains.OrderChainsTableState
import tasty.ui.position.SelectedPositionsManager

class OrderChainsAppServiceImpl(private val boulangerieContext: BoulangerieContext = BoulangerieContext()) : OrderChainsAppService {
    private val models = boulangerieContext.orderChainsModels.get()
    internal val tableManager = models.orderChainsTableManager.get()
    internal val tableState: OrderChainsTableState = tableManager.tableState
    internal val paginationManager = tableManager.paginationManager
    private val tradeSession = boulangerieContext.sessionModels.get().tradeSession.get()
    internal val selectedPositionsManager: SelectedPositionsManager =
        boulangerieContext.boulangeriePositionsModels.get().selectedPositionsManager.get()

    /**
     * Read once from the table state at construction; later changes to the selected security there
     * do not update this property unless it is reassigned.
     */
    override var security: Security? = tableState.getSelectedSecurity()

    override var onRowsChanged: ((BouleArray<BaseChainRowEntry>) -> Unit)? = null
    override var onClearSelectedPositions: (() -> Unit)? = null
    override var onError: ((String) -> Unit)? = null

    override var onDaysBackChanged: ((String) -> Unit)? = null

    override var onIncludeWinnersChanged: ((Boolean) -> Unit)? = null
    override var onIncludeLosersChanged: ((Boolean) -> Unit)? = null
    override var onIncludeClosedChanged: ((Boolean) -> Unit)? = null
    override var onIncludeOpenChanged: ((Boolean) -> Unit)? = null

    /**
     * Observes the bouleArray of rows: clears the selection and forwards the rows.
     */
    private val orderChainRowsUpdater by lazy {
        // Because the property is lazy, the updater is only created on first access from on(),
        // off() or tearDown().
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            // The selection is cleared before the new rows are forwarded. If
            // selectedPositionsUpdater is subscribed, it then sees an empty selection and fires
            // onClearSelectedPositions.
            clearSelectedPositionsManager()
            onRowsChanged?.invoke(tableManager.rows)
        }
    }

    private val errorMessageUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            // The comparison with false passes only for a non-null, non-empty message. A null
            // message or "" reports nothing.
            if (paginationManager.errorMessage?.isEmpty() == false) {
                onError?.invoke(paginationManager.errorMessage)
            }
        }
    }

    /**
     * Reports the label of the selected "days back" value whenever it changes.
     */
    private val daysBackUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            // The label sent here is the same string that onDaysBackSelected expects back for
            // OrderChainsDaysBack.fromLabel.
            onDaysBackChanged?.invoke(tableState.getDaysBack().label)
        }
    }


    private val includeWinnersUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            onIncludeWinnersChanged?.invoke(tableState.includeWinners())
        }
    }

    private val includeLosersUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            onIncludeLosersChanged?.invoke(tableState.includeLosers())
        }
    }

    private val includeClosedUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            onIncludeClosedChanged?.invoke(tableState.includeClosed())
        }
    }

    private val includeOpenUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            onIncludeOpenChanged?.invoke(tableState.includeOpen())
        }
    }

    private val selectedPositionsUpdater by lazy {
        boulangerieContext.updater(
            LoopRunnableType.ScheduleOnce
        ) {
            // This fires only when the selection is empty. Changes that leave positions selected
            // produce no callback.
            if (selectedPositionsManager.selectedPositions.isEmpty()) {
                onClearSelectedPositions?.invoke()
            }
        }
    }

    override fun clearSelectedPositionsManager() {
        // When selectedPositionsUpdater is subscribed, clearing here empties selectedPositions and
        // leads to onClearSelectedPositions.
        selectedPositionsManager?.clear()
    }

    override fun currentAccount(accountNumber: String): Account? {
        // Looks the account up by number in the trade session; returns null when no account has
        // that key.
        return tradeSession.accounts.findByKey(accountNumber)
    }

    /**
     * Counterpart of on(): each updater is detached from the same source it was attached to there,
     * so callbacks stop on later changes.
     */
    override fun off() {
        // Unsubscribe from receiving inputs
        orderChainRowsUpdater?.off(tableManager.rows)
        errorMessageUpdater?.off(paginationManager.errorMessageProperty())
        daysBackUpdater?.off(tableState.daysBackProperty())
        includeWinnersUpdater?.off(tableState.includeWinnersProperty())
        includeLosersUpdater?.off(tableState.includeLosersProperty())
        includeClosedUpdater?.off(tableState.includeClosedProperty())
        includeOpenUpdater?.off(tableState.includeOpenProperty())
        selectedPositionsUpdater?.off(selectedPositionsManager.selectedPositions)
    }

    override fun on() {
        // Subscribe to receiving inputs
        orderChainRowsUpdater?.on(tableManager.rows)?.schedule()
        errorMessageUpdater?.on(paginationManager.errorMessageProperty())?.schedule()
        daysBackUpdater?.on(tableState.daysBackProperty())?.schedule()
        includeWinnersUpdater?.on(tableState.includeWinnersProperty())?.schedule()
        includeLosersUpdater?.on(tableState.includeLosersProperty())?.schedule()
        includeClosedUpdater?.on(tableState.includeClosedProperty())?.schedule()
        includeOpenUpdater?.on(tableState.includeOpenProperty())?.schedule()
        // This updater is not scheduled, so onClearSelectedPositions does not fire at
        // subscription, only on a later change to the selection.
        selectedPositionsUpdater?.on(selectedPositionsManager.selectedPositions)
    }

    override fun onDaysBackSelected(selectedDaysBack: String) {
        // The label is turned back into a days-back value; the change to daysBackProperty then
        // reaches daysBackUpdater if it is subscribed.
        tableState.setDaysBack(OrderChainsDaysBack.fromLabel(selectedDaysBack))
    }

    override fun selectPosition(positionEntry: PositionEntry) {
        selectedPositionsManager?.select(positionEntry)
    }

    override fun tableConfig(): BouleTableConfiguration<OrderChainStatistics> {
        return models.orderChainsTableConfiguration.get()
    }

    override fun tearDown() {

        // Any updater not yet accessed is created here by its lazy property before being torn
        // down.
        safeTearDown(
            orderChainRowsUpdater,
            errorMessageUpdater,
            daysBackUpdater,
            includeWinnersUpdater,
            includeClosedUpdater,
            includeLosersUpdater,
            includeOpenUpdater,
            selectedPositionsUpdater
        )
    }

    override fun toggleIncludeClosed() {
        // Read-then-invert: if includeClosed() is true it is set to false, and a subscribed
        // includeClosedUpdater then reports false. The other three toggles work the same way on
        // their own flags.
        tableState.setIncludeClosed(!tableState.includeClosed())
    }

    override fun toggleIncludeLosers() {
        tableState.setIncludeLosers(!tableState.includeLosers())
    }

    override fun toggleIncludeOpen() {
        tableState.setIncludeOpen(!tableState.includeOpen())
    }

    override fun toggleIncludeWinners() {
        tableState.setIncludeWinners(!tableState.includeWinners())
    }

    /**
     * Read from tableManager on each call, so it reflects the manager's current totals row.
     */
    override fun totalsRow(): ChainsTotalsRow = tableManager.totalsRow

    /**
     * Reached through the current totals row each call, so it always matches totalsRow().
     */
    override fun totalsSummaryStatistics(): OrderChainsSummaryStatistics = tableManager.totalsRow.orderChainsSummaryStatistics
}
