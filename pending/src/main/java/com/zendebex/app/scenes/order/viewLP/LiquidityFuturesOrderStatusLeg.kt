package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.e_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.shape.f_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

import k1.j_2

import p1.o_2

/**
 * Status row for a plain futures leg: quantity, unit and action, separated by two dividers. It
 * uses Text with a shared style instead of LegText.
 */
@Composable
fun LiquidityFuturesOrderStatusLeg(
    quantity: String,
    unit: String,
    action: String,
    isLong: Boolean
) {
    // The theme is read once and drives the background and every text colour.
    val theme = LocalAppColors.current.theme

    // The trailing mask/null arguments select the default parameters of these calls
    Row(
        modifier = f3_2.a(
            e_2.c(
                j1_2.j(
                    j1_2.h(Modifier, 0f, 1, null),
                    Dp.i(32f),
                    Dp.i(32f)
                ),
                theme.colorBackgroundGeneralSurfaceAlpha01,
                f_2.c(Dp.i(4f))
            ),
            TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.futuresLeg.tag
        ),
        horizontalArrangement = d_2.a.o(Dp.i(0f)),
        verticalAlignment = Alignment.a.i()
    ) {
        // Each text copies small525 with a fixed line height of 16. A style change here should be
        // mirrored in the other two cells so they stay in line.
        Text(
            text = quantity,
            style = AppTypography.Typography.small525.copy(
                color = theme.colorTextIconGeneralPrimary,
                lineHeight = o_2.f(16)
            ),

            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.3f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            textAlign = j_2.h(j_2.b.e())
        )
        VerticalDividerLine()
        // The unit cell gets 1f against the quantity's 0.3f, so it takes most of the width that is
        // shared between those two.
        Text(
            text = unit,
            style = AppTypography.Typography.small525.copy(
                color = theme.colorTextIconGeneralSecondary,
                lineHeight = o_2.f(16)
            ),
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 1f, false, 2, null),
                Dp.i(8f),
                0f,
                2,
                null
            ),
            textAlign = j_2.h(j_2.b.d())
        )
        VerticalDividerLine()
        // The action cell receives no share of the row, unlike the other two. Its colour follows
        // isLong: green when true, red when false.
        Text(
            text = action,
            style = AppTypography.Typography.small525.copy(
                color = if (isLong) theme.colorTextIconGeneralGreen else theme.colorTextIconGeneralRed,
                lineHeight = o_2.f(16)
            ),
            modifier = y0_2.k(
                j1_2.F(Modifier, null, false, 3, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            textAlign = j_2.h(j_2.b.a())
        )
    }
}

/**
 * Preview of a long buy, so the action text shows in green.
 */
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
