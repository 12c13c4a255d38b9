/*
 * Function object that passes each invocation to the delegate's order-type change handler.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OrderTypeUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.handleOrderTypeChanged()
    }
}
