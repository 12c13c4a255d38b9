/*
 * Callback that calls the row model's onClick with true each time it runs.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

internal class ClickRowAction(
    private val model: OptionsTableChainRowModel
) : Function0<Unit> {
    override fun invoke() = model.onClick(true)
}
