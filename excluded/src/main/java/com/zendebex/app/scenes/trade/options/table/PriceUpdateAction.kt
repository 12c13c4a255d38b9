/*
 * Refreshes the price mutator's displayed price with no argument, the same call that
 * OrderEntryPricingUpdateAction makes.
 */
package com.zendebex.app.scenes.trade.options.table

internal class PriceUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.delegates.priceMutatorDelegate.updateDisplayedPrice()
    }
}
