/*
 * Cleanup result for a strike row's disposable effect: on dispose it tells the model the row is
 * gone, then resets the shared z-index state to 0.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

class ChainStrikeRowViewRowDisposable(
    private val model: OptionsTableChainRowModel,
    private val zIndexState: MutableState<Float>
) : DisposableEffectResult {

    override fun dispose() {
        model.onRowDisposed()
        // Resetting after the model is notified means a raised z-index set while the row was shown
        // does not outlive the row.
        zIndexState.value = 0f
    }
}
