/*
 * Callback that calls the row model's onDelete with true each time it runs.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

internal class DeleteRowAction(
    private val model: OptionsTableChainRowModel
) : Function0<Unit> {
    override fun invoke() = model.onDelete(true)
}
