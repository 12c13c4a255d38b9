/*
 * Function object that passes each invocation to the delegate's order-form-state handler.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OrderFormStateUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.handleOrderFormStateChanged()
    }
}
