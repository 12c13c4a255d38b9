/*
 * Wires number pad click handlers and holds one listener that receives taps.
 */
package com.zendebex.app.scenes.trade.underlying.input.numberpad

interface NumberPadView {
    fun addOnNumberClickListener()

    fun addOnDecimalClickListener()

    fun addOnDeleteClickListener()

    fun setNumberPadListener(listener: NumberPadListener)
}
