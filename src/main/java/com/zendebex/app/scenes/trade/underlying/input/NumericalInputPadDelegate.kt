/*
 * Supplies a number pad's title, starting text, order entry and the callback receiving saved text.
 */
package com.zendebex.app.scenes.trade.underlying.input

import com.cylania.trade.model.OrderEntry

interface NumericalInputPadDelegate {

    val title: String?
    val value: String?

    val onNumberPadValueSavedCallback: (updatedLimitPriceString: String) -> Unit

    fun orderEntry(): OrderEntry?

}
