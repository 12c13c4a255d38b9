/*
 * Gives the number pad its initial value, a quantity-edit title, the live order entry and a save
 * callback.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.trade.model.OrderEntry
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.stringResourceForId

class OptionsTableNumericalInputPadDelegate internal constructor(override val value: String, private val impl: OptionsTableTradePanelDelegateImpl) : NumericalInputPadDelegate {

    /**
     * Resolved once, at construction, and not on each read.
     */
    override val title: String = stringResourceForId(id = R.string.edit_quantity)
    /**
     * Reads the manager on every call, so it returns the current entry rather than a stored copy.
     */
    override fun orderEntry(): OrderEntry = impl.orderEntryManager.orderEntry
    override val onNumberPadValueSavedCallback: (String) -> Unit = NumberPadValueSavedCallback(impl)
}
