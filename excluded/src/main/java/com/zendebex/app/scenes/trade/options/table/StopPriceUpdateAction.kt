/*
 * Refreshes the price mutator's displayed price and passes true, whereas PriceUpdateAction passes
 * no argument.
 */
package com.zendebex.app.scenes.trade.options.table

internal class StopPriceUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.delegates.priceMutatorDelegate.updateDisplayedPrice(true)
    }
}
