/*
 * Effect body for a put-row cell's DisposableEffect. Each call returns a new PutRowCellDisposable
 * for the same cell, so the cell is notified whenever the effect is disposed.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel

internal class PutRowCellEffect(private val cell: OptionsTableColumnCellModel) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The scope argument is unused; only the captured cell matters.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = PutRowCellDisposable(cell)
}
