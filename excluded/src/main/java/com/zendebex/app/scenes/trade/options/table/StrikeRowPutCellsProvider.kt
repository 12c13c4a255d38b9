/*
 * Lambda-style provider that returns the same put-cell CopyOnWriteArrayList it was built with, so
 * later changes to that list show to callers.
 */
package com.zendebex.app.scenes.trade.options.table

import java.util.concurrent.CopyOnWriteArrayList

internal class StrikeRowPutCellsProvider(
    private val putCells: CopyOnWriteArrayList<OptionsTableColumnCellModel>
) : () -> List<OptionsTableColumnCellModel> {
    override fun invoke(): List<OptionsTableColumnCellModel> {
        return putCells
    }
}
