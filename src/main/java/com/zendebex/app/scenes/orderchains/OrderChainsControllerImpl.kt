package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner

import com.cylania.trade.model.PositionEntry
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.view.alerts.AlertsUtil
import com.zendebex.app.view.dropdownmenu.DropDownModel

import javax.inject.Inject

import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.ui.orderchains.CloseablePositionRow
import tasty.ui.orderchains.OrderChainsDaysBack

/**
 * Controller for the order chains screen. The app service owns the filter and selection state;
 * this class mirrors that state into Compose state through the callbacks wired in onCreate.
 */
class OrderChainsControllerImpl @Inject constructor(
    private val managePositionActionMenuFactory: MobileManagePositionActionMenuFactory
) : OrderChainsController {

    // Delegates
    private val delegates = object : Delegates {
        override val totalsDelegate: OrderChainsTotalsDelegate =
            OrderChainsTotalsDelegateImpl()
        override val tableDelegate: OrderChainsTableDelegate =
            OrderChainsTableDelegateImpl()
        override val orderChainsAppService: OrderChainsAppService = OrderChainsAppServiceImpl()
    }

    // Days back states and methods
    private val daysBackList = OrderChainsDaysBack.values().map { it.label }
    /**
     * Starts empty and only takes a label once the service reports one through onDaysBackChanged.
     */
    private val daysBackState = mutableStateOf("")
    private val daysBackExpandedState = mutableStateOf(false)

    /**
     * Selecting an option does not write daysBackState or close the menu here; the label comes
     * back through onDaysBackChanged.
     */
    override val daysBackFilterDropDownModel: DropDownModel
        get() = DropDownModel(
            value = daysBackState.value,
            list = daysBackList,
            isExpanded = daysBackExpandedState.value,
            onDismiss = { daysBackExpandedState.value = false },
            onSelect = { daysBackText -> delegates.orderChainsAppService.onDaysBackSelected(daysBackText) },
            onToggle = { daysBackExpandedState.value = !daysBackExpandedState.value },
            color = AppTheme.appColors.colorBackgroundInteractionField
        )

    // State filter states
    // By default, show all
    private val showWinnersState = mutableStateOf(true)
    /**
     * The filter flags are read-only mirrors. A click only asks the service to toggle, and the new
     * value arrives through the onInclude...Changed callbacks.
     */
    private val showLosersState = mutableStateOf(true)
    private val showClosedState = mutableStateOf(true)
    private val showOpenState = mutableStateOf(true)
    override fun orderChainsStateFilterModel(): OrderChainsStateFilterModel =
        OrderChainsStateFilterModel(
            showWinnersState = showWinnersState,
            showLosersState = showLosersState,
            showClosedState = showClosedState,
            showOpenState = showOpenState,
            toggleWinners = { delegates.orderChainsAppService.toggleIncludeWinners() },
            toggleLosers = { delegates.orderChainsAppService.toggleIncludeLosers() },
            toggleOpen = { delegates.orderChainsAppService.toggleIncludeOpen() },
            toggleClosed = { delegates.orderChainsAppService.toggleIncludeClosed() }
        )

    // Closable positions states and model
    // Needed to reference the selected row to deselect
    private val showOverlay = mutableStateOf(false)
    /**
     * Kept so a second click on the same row can be recognised, and so onClearSelectedPositions
     * can reset that row's isSelected flag.
     */
    private val selectedRow = mutableStateOf<OrderChainTableNodeModel?>(null)

    private fun clearSelectedPositions() {
        delegates.orderChainsAppService.clearSelectedPositionsManager()
    }

    /**
     * Handles the selection of a position for closing.
     *
     * If the row is already selected, it will toggle off.
     * Passes the position entries to [togglePositions] to handle state until deselection or off [OrderChainsController.onPause].
     *
     * @param row The row that was clicked.
     */
    private fun onClickPosition(row: OrderChainTableNodeModel) {
        val selectedChain = row.nodeHeaderModel.row
        // Rows that cannot be closed clear any existing selection rather than leaving the previous
        // row highlighted.
        if (selectedChain !is CloseablePositionRow) {
            // Don't set a selection
            clearSelectedPositions()
            return
        }
        // Look up the current account for the chain's account number.
        val selectedAccount = selectedChain.orderChain.accountNumber.let {
            delegates.orderChainsAppService.currentAccount(it)
        }

        // Transform the selected row position group into a collection of position entries.
        val closablePositions = selectedChain.getClosablePositions(
            selectedAccount,
            selectedChain.createPositionGroup(
                selectedAccount
            )
        )
        togglePositions(closablePositions, row)
    }

    /**
     * Handles the selection and deselection of positions from an [OrderChainTableNodeModel].
     *
     * If the row is already selected, the selection is cleared. Otherwise, closablePositions will be
     * passed to [OrderChainsAppService].
     */
    private fun togglePositions(
        closablePositions: Collection<PositionEntry>,
        row: OrderChainTableNodeModel
    ) {
        // Comparing with == means any row equal to the selected one counts as a repeat click and
        // deselects it.
        if (selectedRow.value != null && selectedRow.value == row) {
            clearSelectedPositions()
            return
        }
        // Clearing first fires onClearSelectedPositions, which deselects the previous row before
        // the new entries are selected.
        clearSelectedPositions()
        // The row is marked inside the loop, so an empty closablePositions leaves nothing selected
        // after the clear above.
        closablePositions.forEach { entry ->
            delegates.orderChainsAppService.selectPosition(entry)
            selectedRow.value = row
            row.isSelected.value = true
        }
    }

    override fun orderChainsManagePositionsModel(): OrderChainsManagePositionsModel =
        OrderChainsManagePositionsModel(
            onClickPosition = { onClickPosition(it) },
            isManagePositionsVisible = mutableStateOf(true),
            showOverlay = showOverlay
        )

    // Chains Table States and Models
    override fun orderChainsTableModelsState(): MutableState<List<OrderChainTableChainModel>> =
        delegates.tableDelegate.orderChainsStates

    /**
     * A null result from the totals delegate yields an empty list.
     */
    override fun orderChainsTotalsPageModels(): List<OrderChainsTotalsPageModel> =
        delegates.totalsDelegate.totalColumnModels().orEmpty()

    // Lifecycle observables
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Callbacks are assigned before onResume calls on(), so the first updates from the service
        // reach the Compose state.
        delegates.orderChainsAppService.onError = { handleError(it) }
        delegates.orderChainsAppService.onRowsChanged = { chains ->
            delegates.tableDelegate.orderChainsStates.value =
                delegates.tableDelegate.tableModels(chains)
        }
        delegates.orderChainsAppService.onDaysBackChanged = { daysBackState.value = it }
        delegates.orderChainsAppService.onIncludeWinnersChanged = { showWinnersState.value = it }
        delegates.orderChainsAppService.onIncludeLosersChanged = { showLosersState.value = it }
        delegates.orderChainsAppService.onIncludeClosedChanged = { showClosedState.value = it }
        delegates.orderChainsAppService.onIncludeOpenChanged = { showOpenState.value = it }
        // Runs for every clear, whether triggered by a repeat click, a non-closeable row or
        // onPause, so the row flag and selectedRow always reset together.
        delegates.orderChainsAppService.onClearSelectedPositions = {
            selectedRow.value?.isSelected?.also { it.value = false }
            selectedRow.value = null
        }
    }

    /**
     * Component has reached the "paused" state. Handles dispatching to the [OrderChainsAppService].
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The selection is cleared before off(), while the service is still active, so the
        // highlighted row is reset.
        clearSelectedPositions()
        delegates.orderChainsAppService.off()
        // Returns the shared menu factory to DEFAULT so other screens do not see the order chains
        // mode after this one pauses.
        managePositionActionMenuFactory.setCurrentPositionsManagementState(MobileManagePositionActionMenuFactory.State.DEFAULT)
    }

    /**
     * Component has reached the "resumed" state. Handles dispatching to the [OrderChainsAppService].
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        delegates.orderChainsAppService.on()
        // Switches the menu factory into order chains mode for as long as this screen is resumed.
        managePositionActionMenuFactory.setCurrentPositionsManagementState(MobileManagePositionActionMenuFactory.State.ORDER_CHAINS)
    }

    /**
     * Tear down the [OrderChainsAppService] reference
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the service only on destroy; off() in onPause pauses it without tearing it
        // down.
        delegates.orderChainsAppService.tearDown()
    }

    /**
     * Handles an error event from [OrderChainsAppService].
     */
    private fun handleError(error: String) {
        // Uses an empty title when the service has no security.
        AlertsUtil.present(
            AlertsEvent(
                type = AlertType.Failed,
                title = delegates.orderChainsAppService.security?.symbol.orEmpty(),
                message = error
            )
        )
    }
}
