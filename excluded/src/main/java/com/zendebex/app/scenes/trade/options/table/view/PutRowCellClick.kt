/*
 * Click handler bound to one cell and its list index; each call reports that index back to the
 * same cell through onCellClicked.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel

internal class PutRowCellClick(private val cell: OptionsTableColumnCellModel, private val idx: Int) : () -> Unit {

    override fun invoke() {
        cell.onCellClicked(idx)
    }
}
