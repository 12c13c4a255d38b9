/*
 * Holds two stored composable lambdas for showing TradeCard. previewBar draws a dark grey bar 50dp
 * tall across the full width of its box. preview passes that bar to TradeCard as its content,
 * together with a 100dp width modifier.
 */
package com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object `ComposableSingletons$TradeCardKt` {
    /**
     * Because of fillMaxWidth, the bar is as wide as the card's content area, not a fixed size.
     */
    internal val previewBar: @Composable BoxScope.() -> Unit = {
        Box(
            Modifier
                .background(Color.DarkGray)
                .height(50.dp)
                .fillMaxWidth()
        )
    }

    /**
     * With a 100dp card, the bar spans 100dp less the card's horizontal padding.
     */
    internal val preview: @Composable () -> Unit = {
        val modifier = Modifier.width(100.dp)
        TradeCard(
            previewBar,
            modifier
        )
    }
}
