/*
 * Wraps a row model as a no-argument double-tap handler; each call forwards to
 * model.onDoubleTap(false).
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

private class ChainStrikeRowViewDoubleTap(private val model: OptionsTableChainRowModel) : () -> Unit {
    override fun invoke() {
        model.onDoubleTap(false)
    }
}
