/*
 * Wraps a row model as a no-argument function; each call forwards to model.onClick(false).
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

private class ChainStrikeRowViewClick(private val model: OptionsTableChainRowModel) : () -> Unit {
    override fun invoke() {
        model.onClick(false)
    }
}
