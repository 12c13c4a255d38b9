package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.e_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.shape.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.order.util.view.LegText
import com.zendebex.app.test.TestTagConstants

import k1.j_2

/**
 * One status row for a futures option leg: six text cells separated by dividers. Every value
 * arrives preformatted as a string, so this composable does no formatting or parsing.
 */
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
    // The theme is read once here and shared by every cell's colour and by the row background.
    val theme = LocalAppColors.current.theme

    // The trailing mask/null arguments select the default parameters of these calls
    Row(
        modifier = f3_2.a(
            e_2.c(
                j1_2.i(
                    j1_2.h(Modifier, 0f, 1, null),
                    Dp.i(32f)
                ),
                theme.colorBackgroundGeneralSurfaceAlpha01,
                f_2.c(Dp.i(4f))
            ),
            TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.futuresOptionLeg.tag
        ),
        horizontalArrangement = d_2.a.o(Dp.i(0f)),
        verticalAlignment = Alignment.a.i()
    ) {
        // The six fractions passed per cell (0.18, 0.2, 0.14, 0.24, 0.1, 0.14) add up to 1.0.
        // Changing one means rebalancing the others to keep that total.
        LegText(
            fontColor = theme.colorTextIconGeneralPrimary,
            text = quantity,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.18f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.e()
        )
        // A divider goes only between cells, so six cells need five dividers.
        VerticalDividerLine()
        LegText(
            fontColor = theme.colorTextIconGeneralPrimary,
            text = expirationDate,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.2f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.a()
        )
        VerticalDividerLine()
        // Days to expiration uses the secondary colour, to set it apart from the primary-coloured
        // date next to it.
        LegText(
            fontColor = theme.colorTextIconGeneralSecondary,
            text = expirationDays,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.14f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.a()
        )
        VerticalDividerLine()
        LegText(
            fontColor = theme.colorTextIconGeneralPrimary,
            text = strikePrice,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.24f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.a()
        )
        VerticalDividerLine()
        // Option type uses the secondary colour, as the days cell does.
        LegText(
            fontColor = theme.colorTextIconGeneralSecondary,
            text = optionType,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.1f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.a()
        )
        VerticalDividerLine()
        // Only the action cell depends on isLong: green when true, red when false.
        LegText(
            fontColor = if (isLong) theme.colorTextIconGeneralGreen else theme.colorTextIconGeneralRed,
            text = action,
            modifier = y0_2.k(
                RowScope.b(this@Row, Modifier, 0.14f, false, 2, null),
                Dp.i(4f),
                0f,
                2,
                null
            ),
            align = j_2.b.a()
        )
    }
}

/**
 * Preview with a short (isLong = false) sell, so the action text shows in red.
 */
@Preview
@Composable
private fun LiquidityFuturesOptionOrderStatusLegPreview() {
    AppTheme {
        // The sample strings show the expected preformatted shapes, such as a signed quantity and
        // a strike with a C suffix.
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
