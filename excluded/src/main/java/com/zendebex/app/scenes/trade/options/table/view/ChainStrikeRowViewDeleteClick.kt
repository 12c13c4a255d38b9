/*
 * Wraps a row model as a no-argument delete handler; each call forwards to model.onDelete(false).
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

private class ChainStrikeRowViewDeleteClick(private val model: OptionsTableChainRowModel) : () -> Unit {
    override fun invoke() {
        model.onDelete(false)
    }
}
