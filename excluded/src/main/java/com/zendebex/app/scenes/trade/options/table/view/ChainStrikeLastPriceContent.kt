/*
 * Places the last-price indicator at the top center of a constraints box. It shifts the indicator
 * vertically by the model's last-price offset minus the box's maximum width.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

internal class ChainStrikeLastPriceContent(
    private val model: OptionsTableChainRowModel
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val boxMaxWidth = scope.maxWidth
        val lastPrice = model.lastPriceState.value
        // For example, an offset of 120 in a box 80dp wide gives a y-offset of 40dp, and smaller
        // offsets move it upward.
        Box(
            scope.run { Modifier.align(Alignment.TopCenter) }
                .offset(y = lastPrice.offset.dp - boxMaxWidth),
            contentAlignment = Alignment.TopStart
        ) {
            LastPriceIndicator(model.lastPriceState.value.color)
        }
    }
}
