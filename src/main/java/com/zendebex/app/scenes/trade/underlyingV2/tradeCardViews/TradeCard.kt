/*
 * Provides a themed container that draws a rounded card background and border around
 * caller-supplied content. The same theme supplies the default fill colour, the border colour, the
 * corner radius and the padding. A preview renders the sample bar inside AppTheme.
 */
package com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun TradeCard(
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalAppColors.current.theme.colorBackgroundGeneralSurface01,
    verticalPadding: Dp = ThemeDimensions.space300
) {
    // The default backgroundColor reads the same theme, so with no argument both fill and border
    // colour come from the current LocalAppColors.
    val colors = LocalAppColors.current.theme
    // The caller's modifier comes first, so its size rules apply outside the drawn card. The
    // background and border come before the padding, so the padding sits inside the painted and
    // bordered area. Both the fill and the border use the same corner radius, so the outline
    // follows the fill.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .background(backgroundColor, RoundedCornerShape(ThemeDimensions.space200))
            .border(
                ThemeDimensions.borderWidth025,
                colors.colorBorderGeneralNeutral01,
                RoundedCornerShape(ThemeDimensions.space200)
            )
            .padding(horizontal = ThemeDimensions.space000, vertical = verticalPadding)
    ) {
        // Content runs in BoxScope, so callers can use Box alignment modifiers.
        content()
    }
}

@Composable
private fun TradeCardPreview() {
    // Wraps the sample in AppTheme before any of TradeCard's theme reads run.
    AppTheme(`ComposableSingletons$TradeCardKt`.preview)
}
