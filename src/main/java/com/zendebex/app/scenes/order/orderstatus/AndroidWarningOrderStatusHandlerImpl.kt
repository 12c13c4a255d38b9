/*
 * Passes warning requests to warningOrderStatusHandler when one is set; while it is null, both
 * warnings are dropped silently.
 */
package com.zendebex.app.scenes.order.orderstatus

import tasty.ui.orderstatus.WarningOrderStatusHandler

class AndroidWarningOrderStatusHandlerImpl :
    AndroidWarningOrderStatusHandler {

    /**
     * Null until assigned; calls made before that are not queued.
     */
    override var warningOrderStatusHandler: WarningOrderStatusHandler? = null

    override fun showUnableToCancelOrderMessage(errorMessage: String?) {
        warningOrderStatusHandler?.showUnableToCancelOrderMessage(errorMessage)
    }

    override fun showPreMarketCancelWarningMessage() {
        warningOrderStatusHandler?.showPreMarketCancelWarningMessage()
    }
}
