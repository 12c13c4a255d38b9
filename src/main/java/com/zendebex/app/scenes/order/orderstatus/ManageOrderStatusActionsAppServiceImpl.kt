/*
 * Keeps two Compose states, the grouped order-status actions and a no-actions flag, in step with
 * the mobile manage-order-status menu factory taken from the order status models. on() hooks one
 * updater to the factory's menu-root property and another to its isEmpty property, scheduling each
 * once so the states fill straight away; off() unhooks the same properties and tearDown() releases
 * both updaters. manageActionsModel exposes the states to the UI and forwards an order status
 * click to the factory.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import tasty.ui.util.BouleMenuGroup
import tasty.ui.util.BouleMenuRoot

class ManageOrderStatusActionsAppServiceImpl(boulangerieContext: BoulangerieContext = BoulangerieContext()) :
    ManageOrderStatusActionsAppService {

    private val orderStatusModels = boulangerieContext.orderStatusModels.get()
    private val manageOrderActionMenuFactory = orderStatusModels.mobileManageOrderStatusActionsMenuFactory.get()
    private val orderStatusActionGroupsState: MutableState<List<OrderStatusGroupModel>?> = mutableStateOf(null)
    private val noActionsVisibleState: MutableState<Boolean> = mutableStateOf(false)
    override val manageActionsModel = ManageOrderStatusActionsModel(
        orderStatusActionGroupsState = orderStatusActionGroupsState,
        noActionsVisibleState = noActionsVisibleState,
        onOrderStatusClicked = {
            if (it != null) {
                // A null click is ignored; the value returned by getMobileMenu is not used here.
                manageOrderActionMenuFactory.getMobileMenu(
                    it
                )
            }
        }
    )
    private val menuRootUpdater = boulangerieContext.updater(
        type = LoopRunnableType.ScheduleOnce
    ) {
        updateMenuRoot()
    }
    private val isEmptyUpdater = boulangerieContext.updater(
        type = LoopRunnableType.ScheduleOnce
    ) {
        noActionsVisibleState.value = manageOrderActionMenuFactory.isEmpty()
    }
    private var menuRoot: BouleMenuRoot? = null
    private var menuGroups: List<BouleMenuGroup>? = null

    private fun updateMenuRoot() {
        this.menuRoot = manageOrderActionMenuFactory.menuRoot
        // Every root item must be a BouleMenuGroup or the cast throws; a null root leaves
        // menuGroups null, and that null is passed on to manageOrderStatusActionModels.
        this.menuGroups = this.menuRoot?.items?.map { it as BouleMenuGroup }

        orderStatusActionGroupsState.value =
            ManageOrderStatusUtil
                .manageOrderStatusActionModels(
                    this.menuGroups
                )
    }

    /**
     * Returns the [AndroidManageOrderStatusActionHandler] held by the order status models.
     */
    override fun actionsHandler(): AndroidManageOrderStatusActionHandler =
        orderStatusModels.androidManageOrderStatusActionHandler.get()

    override fun off() {
        menuRootUpdater.off(
            manageOrderActionMenuFactory.menuRootProperty()
        )
        isEmptyUpdater.off(
            manageOrderActionMenuFactory.isEmptyProperty()
        )
    }

    override fun on() {
        // schedule() queues an initial update so the state does not wait for the first property
        // change.
        menuRootUpdater.on(
            manageOrderActionMenuFactory.menuRootProperty()
        ).schedule()
        isEmptyUpdater.on(
            manageOrderActionMenuFactory.isEmptyProperty()
        ).schedule()
    }

    override fun tearDown() {
        safeTearDown(
            menuRootUpdater,
            isEmptyUpdater
        )
    }
}
