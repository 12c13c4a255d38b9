package com.zendebex.app.scenes.order.orderstatus

import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

/**
 * App service that provides the manage order status actions model and action handler.
 */
interface ManageOrderStatusActionsAppService : BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * Compose-facing model fed by this service.
     */
    val manageActionsModel: ManageOrderStatusActionsModel
    /**
     * Handler that menu actions route to; its target is set elsewhere.
     */
    fun actionsHandler(): AndroidManageOrderStatusActionHandler
}
