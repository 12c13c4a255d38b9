package com.zendebex.app.scenes.order.orderstatus

import tasty.ui.orderstatus.WarningOrderStatusHandler

/**
 * [WarningOrderStatusHandler] that holds a link to another [WarningOrderStatusHandler]
 * instance which the calls are passed on to.
 */
interface AndroidWarningOrderStatusHandler : WarningOrderStatusHandler {

    /**
     * The [WarningOrderStatusHandler] that calls are passed on to, or null if none is set.
     */
    var warningOrderStatusHandler: WarningOrderStatusHandler?
}
