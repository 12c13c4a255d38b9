package com.zendebex.app.scenes.order.orderstatus

import tasty.ui.orderstatus.ManageOrderStatusActionHandler

/**
 * [ManageOrderStatusActionHandler] that holds a link to another [ManageOrderStatusActionHandler]
 * instance which the calls are passed on to.
 *
 * This object instance is returned when requesting
 * [BoulangerieOrderStatusModels.getAndroidManageOrderStatusActionHandler].
 */
interface AndroidManageOrderStatusActionHandler :
    ManageOrderStatusActionHandler {

    /**
     * The [ManageOrderStatusActionHandler] that calls are passed on to, or null if none is set.
     */
    var manageOrderStatusActionHandler: ManageOrderStatusActionHandler?
}
