/*
 * Function object that asks the delegate's price mutator to refresh its displayed price, with no
 * argument.
 */
package com.zendebex.app.scenes.trade.options.table

internal class OrderEntryPricingUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.delegates.priceMutatorDelegate.updateDisplayedPrice()
    }
}
