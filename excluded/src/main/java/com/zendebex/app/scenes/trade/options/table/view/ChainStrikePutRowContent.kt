/*
 * Wraps a PutRow call as a parameterless composable. It captures the constraints scope, row model
 * and box width at construction and passes them, with rowHeight, on every invocation.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

internal class ChainStrikePutRowContent(
    private val scope: BoxWithConstraintsScope,
    private val model: OptionsTableChainRowModel,
    private val boxWidth: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PutRow(
            scope = scope,
            model = model,
            rowHeight = rowHeight,
            boxWidth = boxWidth
        )
    }
}
