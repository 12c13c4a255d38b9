/*
 * Dispose result for a put-row cell's effect; when Compose disposes the effect, it calls
 * onCellDisposed on the cell given at construction.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.runtime.DisposableEffectResult

import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel

class PutRowCellDisposable(private val cell: OptionsTableColumnCellModel) : DisposableEffectResult {

    override fun dispose() {
        cell.onCellDisposed()
    }
}
