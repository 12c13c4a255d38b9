/*
 * Wraps a box scope, a row model and a width as a composable lambda. Each composition renders
 * CallRow with those values and the rowHeight visible where invoke is written, so one instance can
 * be handed over as slot content.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

private class ChainStrikeRowViewContent(
    private val boxWithConstraints: BoxWithConstraintsScope,
    private val model: OptionsTableChainRowModel,
    private val boxWidth: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CallRow(
            boxWithConstraints = boxWithConstraints,
            model = model,
            rowHeight = rowHeight,
            boxWidth = boxWidth
        )
    }
}
