/*
 * When invoked, copies the manager's current order entry into the delegate's orderEntry property.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OrderEntryUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.orderEntry = impl.orderEntryManager.orderEntry
    }
}
