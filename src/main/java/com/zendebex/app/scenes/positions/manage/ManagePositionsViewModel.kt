/*
 * Drives the manage-positions menu for whatever positions are currently selected. A debounced
 * run-loop updater watches the selected positions; it is attached in on, detached in off and
 * released in tearDown. Each change hides the menu when nothing is selected. Otherwise it passes
 * the first entry's order chain to the menu factory, fills the header state and fetches the menu
 * asynchronously, and the fetch fills the trade and info action lists. Taps arrive through
 * handleMenuItemTap, which either routes to a coordinator screen with a filtered subset of a
 * group's items or performs the item directly.
 */
package com.zendebex.app.scenes.positions.manage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.boule.Bouleable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.tw.orderchain.OrderChain
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.view.alerts.AlertsUtil

import dagger.Reusable

import javax.inject.Inject

import tasty.common.util.TextCase
import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.mobile.position.MobileManagePositionMenuGroupType
import tasty.runloop.RunLoop
import tasty.ui.position.ManagePositionAction
import tasty.ui.position.ManagePositionActionMenuFactory
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.util.BouleMenuActionItem
import tasty.ui.util.BouleMenuGroup
import tasty.ui.util.BouleMenuItem
import tasty.ui.util.PercentStepperHelper

@Reusable
class ManagePositionsViewModel @Inject constructor(
    private val selectedPositionsManager: SelectedPositionsManager,
    private val menuFactory: MobileManagePositionActionMenuFactory,
    private val runLoop: RunLoop,
    override val coordinator: ManagePositionsCoordinator,
) : RoutableViewModel<ManagePositionsCoordinator.Route>(), BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Kept private because the UI reads trade actions only as rows through chunkedTradeActions,
     * while info actions are exposed as a flat list.
     */
    private val tradeActions = mutableStateOf<List<BouleMenuItem>>(emptyList())
    val infoActions = mutableStateOf<List<BouleMenuItem>>(emptyList())
    val symbol = mutableStateOf("")
    val titleText = mutableStateOf("")
    val isVisible = mutableStateOf(false)
    val showInfoActions = mutableStateOf(true)
    val isCrypto = mutableStateOf(false)

    /**
     * Maximum number of ordinary actions per row in formattedTradeActions. Forced single-row
     * actions always get a row of one.
     */
    private val chunkedSize = 2

    /**
     * Lazy, so the debounced callback is first built by whichever of on, off or tearDown runs
     * first.
     */
    private val selectedPositionsUpdater: RunLoopUpdater by lazy {
        // Debouncing collapses a burst of selection changes into one call. That call reads the
        // manager's current selectedPositions instead of any event payload, so it always sees the
        // latest selection.
        RunLoopUpdater.wrap(runLoop.debounce(33L) {
            selectedPositionsUpdated(selectedPositionsManager.selectedPositions)
        })
    }

    private fun fetchMenu(positionEntries: List<PositionEntry>) {
        val fetchJob = menuFactory.fetchMenu(positionEntries)

        // On error, an alert is shown with a fallback message when none is given, and the
        // previously loaded actions stay unchanged.
        fetchJob.addCompleteListener {
            if (it.isError) {
                AlertsUtil.presentError(message = it.errorMessage ?: "Error loading position management menu")
            } else {
                // Items that are not groups map to null. getActionsForGroup then drops them,
                // because null?.text never equals a non-null group type. Groups sharing the same
                // text have their items concatenated.
                tradeActions.value = getActionsForGroup(menuFactory.unifiedGroupMenu.items.map { item -> item as? BouleMenuGroup }, MobileManagePositionMenuGroupType.TRADE.value)
                infoActions.value = getActionsForGroup(menuFactory.unifiedGroupMenu.items.map { item -> item as? BouleMenuGroup }, MobileManagePositionMenuGroupType.INFO.value)
            }
        }
    }

    private fun filterItemsByAction(
        items: List<BouleMenuItem>,
        action: ManagePositionAction
    ): List<BouleMenuItem> {
        // Keeps every item whose context differs from the action, including items with a null
        // context.
        return items.filter { it.getContext<Any?>() != action }
    }

    private fun getActionsForGroup(
        menuGroups: List<BouleMenuGroup?>,
        groupType: String,
    ): List<BouleMenuItem> {
        val defaultActions = menuGroups
            .filter { it?.text == groupType }
            .flatMap { it?.items ?: emptyList() }

        // Because this list is empty, the fold returns defaultActions unchanged. Each added pair
        // would remove that action's items whenever its toggle is disabled.
        val featureActionPairs = emptyList<Pair<FeatureToggle, ManagePositionAction>>()

        // Filter out actions not eligible for the feature flags.
        return featureActionPairs.fold(defaultActions) { actions, (featureToggle, action) ->
            when (featureToggle.isEnabled()) {
                false -> filterItemsByAction(actions, action)
                true -> actions
            }
        }
    }

    /**
     * Certain actions must be forced to their own row in the formattedTradeActions.
     */
    private val forcedSingleRowActions: List<ManagePositionAction>
        get() = when (isCrypto.value) {
            // Close gets its own row only when the first selected entry is crypto, as set in
            // setupHeader.
            true -> listOf(ManagePositionAction.CLOSE_POSITION)
            else -> listOf()
        }

    /**
     * Chunks the trade actions into pairs, except for special actions we want to force to their own row (e.g. crypto only 'Close' action)
     */
    private val formattedTradeActions: List<List<BouleMenuItem>>
        get() {
            // Recomputed on every read. Example for crypto with actions A, B, Close, D, E: A gives
            // [[A]], B fills it to [[A,B]], and Close opens its own row. D cannot join that row
            // because its last item is forced, so it starts [D], and E gives
            // [[A,B],[Close],[D,E]].
            return tradeActions.value.fold(emptyList()) { acc: List<List<BouleMenuItem>>, action ->
                when (action.getContext<Any?>()) {
                    in forcedSingleRowActions -> acc + listOf(listOf(action))
                    else -> when {
                        // An action joins the last row only if that row has room and does not end
                        // with a forced action. Otherwise it starts a new row.
                        acc.isNotEmpty() && acc.last().size != chunkedSize && acc.last().last().getContext<Any?>() !in forcedSingleRowActions -> acc.mapIndexed { index, actions ->
                            if (index == acc.size - 1) {
                                actions + action
                            } else {
                                actions
                            }
                        }

                        else -> acc + listOf(listOf(action))
                    }
                }
            }
        }

    /**
     * Items that are neither a group nor a single close-at-percent item are ignored.
     */
    private fun handleCloseAtProfit(item: BouleMenuItem) {
        when (item) {
            is BouleMenuGroup -> handleCloseAtProfitMenuGroup(item)
            is ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem -> {
                val stepperHelper = item.percentStepperHelper

                // The route needs a PercentStepperHelper.Base, so any other helper makes the tap
                // do nothing.
                if (stepperHelper !is PercentStepperHelper.Base) {
                    return
                }

                trigger(
                    ManagePositionsCoordinator.Route.CloseAtProfitWithSubmit(
                        item = item,
                        inputHelper = stepperHelper,
                    )
                )
            }
        }
    }

    /**
     * Validates and splits out close at profit [menuGroup] into percent input and order entry menu items.
     */
    private fun handleCloseAtProfitMenuGroup(menuGroup: BouleMenuGroup) {
        val menuItems = menuGroup.items.filterIsInstance<BouleMenuItem>()

        // The group's first item must be the percent input. If it is not, nothing is routed.
        val percentInputItem = menuItems.firstOrNull() as? ManagePositionActionMenuFactory.CloseAtProfitPercentInputMenuItem
            ?: return

        val stepperHelper = percentInputItem.percentStepperHelper

        if (stepperHelper !is PercentStepperHelper.Base) {
            return
        }

        // Only order entry items are passed on, so the percent input and any other children are
        // dropped.
        val orderEntries = menuItems.filterIsInstance<ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem>()

        if (orderEntries.isEmpty()) {
            return
        }

        trigger(
            ManagePositionsCoordinator.Route.CloseAtProfitWithSelection(
                menuItems = orderEntries,
                inputHelper = stepperHelper,
            )
        )
    }

    private fun handleClosePosition(item: BouleMenuItem) {
        // A close action that is not a group is performed directly instead of routed.
        val menuGroup = item as? BouleMenuGroup
            ?: return performItem(item)

        val orderEntries = menuGroup.items.filterIsInstance<ManagePositionActionMenuFactory.CloseOrderEntryMenuItem>()

        if (orderEntries.isEmpty()) {
            return
        }

        trigger(
            ManagePositionsCoordinator.Route.ClosePosition(
                menuItems = orderEntries,
            )
        )
    }

    /**
     * Performs the item if it is an action menu item.
     */
    private fun performItem(item: BouleMenuItem) {
        (item as? BouleMenuActionItem)?.perform()
    }

    private fun selectedPositionsUpdated(positionEntries: List<PositionEntry>?) {
        // Null or empty selection hides the menu and clears the order chain on the factory.
        if (positionEntries.isNullOrEmpty()) {
            isVisible.value = false
            menuFactory.setSelectedOrderChain(null)
            return
        }

        // Only the first entry's order chain is used. It becomes null when that entry's source
        // data is not an OrderChain.
        val orderChain = positionEntries.firstOrNull()?.positionGroup?.sourceData as? OrderChain
        menuFactory.setSelectedOrderChain(orderChain)
        // Header state and isCrypto are set synchronously. The menu becomes visible at once, while
        // the action lists change only when the fetch completes.
        setupHeader(positionEntries)
        fetchMenu(positionEntries)
        isVisible.value = true
    }

    private fun setupHeader(positionEntries: List<PositionEntry>) {
        val firstPositionEntry = positionEntries.firstOrNull()
            ?: return

        val translatedSymbol = TwSymbolUtil.INSTANCE.translateForDisplay(firstPositionEntry.underlyingSecurity)
        symbol.value = translatedSymbol
        isCrypto.value = firstPositionEntry.assetType.isCrypto
        // The count in the title is the number of selected entries, and the symbol shown is the
        // first entry's translated underlying.
        titleText.value = "Manage ${translatedSymbol} ${TextCase.pluralize(positionEntries.size, "Position", "Positions")}"
    }

    /**
     * Read-only access to the row layout, rebuilt from tradeActions on each read.
     */
    val chunkedTradeActions get() = formattedTradeActions

    /**
     * All menu action taps should be handled via this method.
     */
    fun handleMenuItemTap(item: BouleMenuItem) {
        // The item's context selects how the tap is handled. Unlisted actions fall through to a
        // direct perform.
        when (item.getContext<Any?>()) {
            ManagePositionAction.CLOSE_AT_PERCENT -> handleCloseAtProfit(item)
            ManagePositionAction.CLOSE_POSITION -> handleClosePosition(item)
            ManagePositionAction.ROLL_EXPIRATIONS -> {
                val menuGroup = item as? BouleMenuGroup
                    ?: return

                // Only roll expiration children are passed to the route. If there are none, or the
                // item is not a group, the tap does nothing.
                val rollExpirationMenuItems = menuGroup.items.filterIsInstance<ManagePositionActionMenuFactory.RollExpirationMenuItem>()

                if (rollExpirationMenuItems.isEmpty()) {
                    return
                }

                coordinator.trigger(ManagePositionsCoordinator.Route.RollExpirations(rollExpirationMenuItems))
            }
            ManagePositionAction.ROLL_STRIKES -> {
                val menuGroup = item as? BouleMenuGroup
                    ?: return

                // Every action item child of the group is passed to the strikes route.
                val rollStrikesItems = menuGroup.items.filterIsInstance<BouleMenuActionItem>()

                if (rollStrikesItems.isEmpty()) {
                    return
                }

                coordinator.trigger(ManagePositionsCoordinator.Route.RollStrikes(rollStrikesItems))
            }
            ManagePositionAction.CREATE_CUSTOM_GROUP,
            ManagePositionAction.RENAME_CUSTOM_GROUP -> coordinator.trigger(ManagePositionsCoordinator.Route.CustomPositionGroup)
            ManagePositionAction.DETAILS,
            ManagePositionAction.WORKING_ORDERS,
            ManagePositionAction.NEW_TRADE,
            ManagePositionAction.ROLL_FUTURES,
            ManagePositionAction.BRACKET -> {
                // These actions clear the selection before performing the item, whereas the
                // fallback branch keeps the selection.
                selectedPositionsManager.clear()
                performItem(item)
            }
            else -> {
                performItem(item)
            }
        }
    }

    override fun off() {
        // Casts selectedPositions to Bouleable. It throws ClassCastException if the collection is
        // not Bouleable.
        selectedPositionsUpdater.off(selectedPositionsManager.selectedPositions as Bouleable)
    }

    override fun on() {
        // Detaching first keeps repeated on calls from attaching the updater more than once.
        off()
        selectedPositionsUpdater.on(selectedPositionsManager.selectedPositions as Bouleable)
    }

    /**
     * When the bouleMenu has been dismissed, clear the selectedPositionsManager.
     */
    fun onDismiss() {
        // Clears the selection and hides the menu immediately, without waiting for the debounced
        // update.
        selectedPositionsManager.clear()
        isVisible.value = false
    }

    override fun tearDown() {
        // Releases the debounced updater. Because it is lazy, this creates it if on or off never
        // ran.
        selectedPositionsUpdater.tearDown()
    }
}
