/*
 * Forwards the input pad delegate to an optional callback. When the callback is null, invoking
 * this does nothing.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate

internal class NumericalInputPadCallback(
    private val callback: ((delegate: NumericalInputPadDelegate) -> Unit)?,
) : (delegate: NumericalInputPadDelegate) -> Unit {
    override fun invoke(it: NumericalInputPadDelegate) {
        callback?.invoke(it)
    }
}
