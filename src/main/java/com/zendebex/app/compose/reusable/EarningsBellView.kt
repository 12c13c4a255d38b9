/*
 * Draws a fixed-size rounded badge that marks when an earnings event falls relative to market
 * hours. A BEFORE timing shows a left arrow and a bell, and AFTER shows a bell and a right arrow.
 * Null or any other timing leaves the badge empty with a white background. EarningsBellView works
 * out the case flags, hands them to the private modifier for size, colour and padding, and then
 * places the icons in the row.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylania.trade.model.stock.MarketTiming
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.extension.ToCompose
import tasty.icon.TastyworksIcon

@Composable
fun EarningsBellView(
    timing: MarketTiming?,
    modifier: Modifier = Modifier,
    iconColor: Color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
    iconSize: TextUnit = 16.sp
) {
    val isBefore = timing == MarketTiming.BEFORE
    val isAfter = timing == MarketTiming.AFTER
    // This is true for null as well as for any timing other than BEFORE or AFTER, and it selects
    // the white background.
    val isDuring = !isBefore && !isAfter
    Row(
        modifier = modifier.earningsBellViewStyle(isBefore, isDuring),
        horizontalArrangement = Arrangement.spacedBy((-4).dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (timing != null) {
            if (timing == MarketTiming.BEFORE) {
                TastyworksIcon.ARROW_LEFT.ToCompose(size = iconSize, color = iconColor)
            }
            if (timing == MarketTiming.BEFORE || timing == MarketTiming.AFTER) {
                TastyworksIcon.ALERT.ToCompose(size = iconSize, color = iconColor)
            }
            if (timing == MarketTiming.AFTER) {
                TastyworksIcon.ARROW_RIGHT.ToCompose(size = iconSize, color = iconColor)
            }
        }
    }
}

@Preview
@Composable
private fun PreviewWithMultipleParams(parameters: PreviewParameters) {
    // AppTheme wraps the preview because the view reads LocalAppColors for its default icon colour
    // and its background.
    AppTheme {
        EarningsBellView(parameters.timeOfDay)
    }
}

/**
 * Padding leans toward the arrow side. BEFORE gets 0dp at the start and 4dp at the end, and every
 * other case gets the reverse.
 */
@Composable
private fun Modifier.earningsBellViewStyle(isBefore: Boolean, isDuring: Boolean): Modifier =
    this
        .width(32.dp)
        .height(20.dp)
        .background(
            if (isDuring) Color.White else LocalAppColors.current.theme.colorBackgroundAccentPurple02,
            shape = RoundedCornerShape(4.dp)
        )
        .padding(
            start = if (isBefore) 0.dp else 4.dp,
            top = 2.dp,
            end = if (isBefore) 4.dp else 0.dp,
            bottom = 2.dp
        )
