/*
 * Forwards each argument-free invocation to the controller's onClearOrder handler.
 */
package com.zendebex.app.scenes.trade.options.table

internal class ClearOrderAction(
    val controller: OptionsTableControllerImpl
) : Function0<Unit> {
    override fun invoke() {
        controller.onClearOrder()
    }
}
