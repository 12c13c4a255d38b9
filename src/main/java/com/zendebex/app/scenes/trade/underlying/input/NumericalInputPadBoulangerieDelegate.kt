/*
 * Price stepping contract for the number pad, with a separate rule for futures rolls; results may
 * be null.
 */
package com.zendebex.app.scenes.trade.underlying.input

import com.zendebex.app.boulangerie.BoulangerieDelegate

interface NumericalInputPadBoulangerieDelegate : BoulangerieDelegate {

    fun decrementedPrice(price: Double, isRollingFutures: Boolean): Double?
    fun incrementedPrice(price: Double, isRollingFutures: Boolean): Double?

}
