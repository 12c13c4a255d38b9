/*
 * Draws one option leg of a filled liquidity-pool order as a 32dp row of six text cells (quantity,
 * expiry date, days to expiry, strike, option type and action), with VerticalDividerLine calls
 * between them. Every colour comes from the current app theme. Only the action cell's colour
 * depends on the isLong flag. The preview renders a short call leg with sample strings.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.order.util.view.LegText
import com.zendebex.app.test.TestTagConstants

@Composable
fun LiquidityFuturesOptionOrderStatusLeg(
    quantity: String,
    expirationDate: String,
    expirationDays: String,
    strikePrice: String,
    optionType: String,
    action: String,
    isLong: Boolean
) {
    // Read from the composition local, so the row recomposes with the new colours when the
    // provided theme changes.
    val theme = LocalAppColors.current.theme

    // The trailing mask/null arguments select the default parameters of these calls
    Row(
        modifier = Modifier.fillMaxWidth().height(Dp(32f)).background(theme.colorBackgroundGeneralSurfaceAlpha01, RoundedCornerShape(Dp(4f))).testTag(TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.futuresOptionLeg.tag),
        horizontalArrangement = Arrangement.spacedBy(Dp(0f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The six weights 0.18, 0.2, 0.14, 0.24, 0.1 and 0.14 add up to 1.0, so each is that
        // cell's share of the width given to weighted cells. For example, with 300dp to share,
        // quantity gets 54dp and strike gets 72dp. Quantity is the only right-aligned cell; the
        // others are centred.
        LegText(
            color = theme.colorTextIconGeneralPrimary,
            text = quantity,
            modifier = Modifier.weight(0.18f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Right
        )
        VerticalDividerLine()
        LegText(
            color = theme.colorTextIconGeneralPrimary,
            text = expirationDate,
            modifier = Modifier.weight(0.2f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
        VerticalDividerLine()
        // Days to expiry, and the option type further down, use the secondary text colour, which
        // sets them apart from the primary-coloured cells.
        LegText(
            color = theme.colorTextIconGeneralSecondary,
            text = expirationDays,
            modifier = Modifier.weight(0.14f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
        VerticalDividerLine()
        LegText(
            color = theme.colorTextIconGeneralPrimary,
            text = strikePrice,
            modifier = Modifier.weight(0.24f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
        VerticalDividerLine()
        LegText(
            color = theme.colorTextIconGeneralSecondary,
            text = optionType,
            modifier = Modifier.weight(0.1f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
        VerticalDividerLine()
        // Green when isLong is true and red otherwise. The label text comes separately from
        // action, so the caller must pass a matching pair.
        LegText(
            color = if (isLong) theme.colorTextIconGeneralGreen else theme.colorTextIconGeneralRed,
            text = action,
            modifier = Modifier.weight(0.14f).padding(horizontal = Dp(4f)),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun LiquidityFuturesOptionOrderStatusLegPreview() {
    // The sample passes isLong false, so its SELL label is drawn in the red colour.
    AppTheme {
        LiquidityFuturesOptionOrderStatusLeg(
            quantity = "+1",
            expirationDate = "16 Sep",
            expirationDays = "12 DTE",
            strikePrice = "26000C",
            optionType = "CALL",
            action = "SELL",
            isLong = false
        )
    }
}
