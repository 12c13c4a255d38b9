/*
 * Handles a quantity saved from the number pad by applying it to the selected option legs.
 */
package com.zendebex.app.scenes.trade.options.table

internal class NumberPadValueSavedCallback(val impl: OptionsTableTradePanelDelegateImpl) : (String) -> Unit {
    override fun invoke(qty: String) {
        // The flag is set before the adjustment, so it is already in effect when the legs'
        // quantities change.
        impl.orderEntryManager.setIgnoreStructureChangePriceUnlock(true)
        impl.orderEntryMutationHelper.adjustSelectedOptionLegsQuantity(qty)
    }
}
