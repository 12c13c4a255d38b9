/*
 * Dispose result that sets the shared z-index state back to oldZIndexValue, given at construction,
 * undoing any value written while the effect was active.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class StrikeSelectedIndicatorDisposable(
    private val zIndexState: MutableState<Float>,
    private val oldZIndexValue: Float,
) : DisposableEffectResult {

    override fun dispose() {
        zIndexState.value = oldZIndexValue
    }
}
