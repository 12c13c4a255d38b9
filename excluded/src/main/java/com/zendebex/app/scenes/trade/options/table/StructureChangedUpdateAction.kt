/*
 * Function object that passes each invocation to the delegate's structure-changed handler.
 */
package com.zendebex.app.scenes.trade.options.table

internal class StructureChangedUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.handleStructureChanged()
    }
}
