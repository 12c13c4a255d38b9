/*
 * Maps a list position to the id of the textState of the cell at that position; an index outside
 * cells throws.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel

private class PutRowTextStateId(private val cells: List<OptionsTableColumnCellModel>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = cells[idx].textState.id
}
