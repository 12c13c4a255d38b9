/*
 * Lambda-style provider that returns tableCellWidth of the stored fitted column width on every
 * call.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.unit.Dp

internal class StrikeCellWidthProvider(
    private val fittedColumnWidth: Double
) : () -> Dp {
    override fun invoke(): Dp {
        return tableCellWidth(fittedColumnWidth)
    }
}
