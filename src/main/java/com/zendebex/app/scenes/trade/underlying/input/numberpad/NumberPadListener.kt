/*
 * Callbacks for number pad taps: digit text, decimal separator, delete.
 */
package com.zendebex.app.scenes.trade.underlying.input.numberpad

interface NumberPadListener {
    fun onNumberClicked(value: String?)

    fun onDecimalClicked(separator: String)

    fun onDeleteClicked()
}
