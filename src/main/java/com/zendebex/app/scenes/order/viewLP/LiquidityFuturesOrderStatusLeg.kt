/*
 * Draws one futures leg of a filled liquidity-pool order as a 32dp row of three Material Text
 * cells (quantity, unit and action), with VerticalDividerLine calls between them. Each cell copies
 * the small525 typography and sets a theme colour and a 16sp line height. The action colour
 * follows isLong. The preview shows a long BUY of 10 on BTC/USDT.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * heightIn receives the same minimum and maximum, which pins the row at exactly 32dp tall.
 */
@Composable
fun LiquidityFuturesOrderStatusLeg(
    quantity: String,
    unit: String,
    action: String,
    isLong: Boolean
) {
    val theme = LocalAppColors.current.theme

    // The trailing mask/null arguments select the default parameters of these calls
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(Dp(32f), Dp(32f)).background(theme.colorBackgroundGeneralSurfaceAlpha01, RoundedCornerShape(Dp(4f))).testTag(TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.futuresLeg.tag),
        horizontalArrangement = Arrangement.spacedBy(Dp(0f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Quantity and unit are weighted 0.3 and 1, but action has no weight. The action cell is
        // therefore measured first at its text width, and the remaining space is split 0.3 to 1.
        // For example, with 260dp left, quantity gets 60dp and unit gets 200dp.
        Text(
            text = quantity,
            style = AppTypography.Typography.small525.copy(
                color = theme.colorTextIconGeneralPrimary,
                lineHeight = 16.sp
            ),

            modifier = Modifier.weight(0.3f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Right
        )
        VerticalDividerLine()
        // Unit has the largest weight, is left-aligned and has wider 8dp padding, so a long pair
        // name gets most of the row.
        Text(
            text = unit,
            style = AppTypography.Typography.small525.copy(
                color = theme.colorTextIconGeneralSecondary,
                lineHeight = 16.sp
            ),
            modifier = Modifier.weight(1f).padding(horizontal = Dp(8f)),
            textAlign = TextAlign.Left
        )
        VerticalDividerLine()
        // wrapContentWidth with no weight keeps this cell only as wide as its label. The label is
        // green when isLong is true and red otherwise.
        Text(
            text = action,
            style = AppTypography.Typography.small525.copy(
                color = if (isLong) theme.colorTextIconGeneralGreen else theme.colorTextIconGeneralRed,
                lineHeight = 16.sp
            ),
            modifier = Modifier.wrapContentWidth().padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun LiquidityFuturesOrderStatusLegPreview() {
    AppTheme {
        LiquidityFuturesOrderStatusLeg(
            quantity = "10",
            unit = "BTC/USDT",
            action = "BUY",
            isLong = true
        )
    }
}
