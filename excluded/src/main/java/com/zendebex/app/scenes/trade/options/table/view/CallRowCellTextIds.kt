/*
 * Maps a cell index to that cell model's text-state id; indexes outside the list throw.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel

internal class CallRowCellTextIds(
    private val cells: List<OptionsTableColumnCellModel>
) : Function1<Int, Any> {
    override fun invoke(p1: Int) = cells[p1].textState.id
}
