/*
 * Declares the options table's price controls: models for the price and stop-price mutators, an
 * optional numeric-pad hook, and calls to refresh the shown price or set enablement.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate

interface OptionsTablePriceMutatorDelegate {

    var orderTypeDelegate: OptionsTableOrderTypeDelegate
    var showNumericalInputPad: ((NumericalInputPadDelegate) -> Unit)?

    fun priceMutator(): LabelDoubleMutatorIconsWithValueModel

    fun stopPriceMutator(): LabelDoubleMutatorIconsWithValueModel

    fun updateDisplayedPrice(isStopPrice: Boolean = false)

    fun setEnabledState(enabled: Boolean)
}
