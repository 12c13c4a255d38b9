package com.zendebex.app.scenes.trade.underlyingV2

import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel

/**
 * Function object that calls onTogglePriceLock on the wrapped numeric input model, always with
 * true.
 */
private class TogglePriceLock(
    private val model: NumericInputModel
) : () -> Unit {
    override fun invoke() {
        model.onTogglePriceLock(true)
    }
}
