/*
 * Renders one filled liquidity-order leg as a bordered card: a header with the symbol, relative
 * fill time and a filled icon, then a row with fill price and time in force, then a description
 * picked by instrument kind. Every value comes from the view model's state holders, read during
 * composition, so the card recomposes when they change. A private price row, a preview of it and a
 * 1dp vertical divider complete the file.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.util.RelativeDateTimeFormatter
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

/**
 * Display a OrderStatusLeg view
 */
@Composable
public fun LiquidityOrderStatusLegView(
    model: FilledOrderStatusLegViewModel,
    modifier: Modifier = Modifier
) {
    val orderStatusLeg = model.orderStatusLeg
    val theme = LocalAppColors.current.theme

    LifecycleAware(model)

    // Modifier order matters: the first padding sits outside the card, the second clip keeps the
    // inner surface's corners rounded inside the 1dp ring, and the last 8dp padding insets the
    // content; reordering these moves or hides the border.
    Column(
        modifier = modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            // 1dp border drawn as an outer background with inner padding
            .clip(RoundedCornerShape(4.dp))
            .background(theme.colorBorderGeneralNeutral01)
            .padding(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(theme.colorBackgroundGeneralSurface01)
            .padding(8.dp)
            .wrapContentWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Header
        LiquidityOrderStatusHeader(
            symbol = model.symbolString(theme),
            time = RelativeDateTimeFormatter.getInstance().format(orderStatusLeg.filledAt),
            null,
            statusIcon = TastyworksIcon.ACTIONS_FILLED,
            // Main color
            iconColor = theme.colorBackgroundButtonBlue,
            false
        )

        // Price & TIF
        LiquidityOrderStatusLegPriceRow(
            tif = model.tifState.state.value,
            fillPriceValue = model.fillPrice
        )

        // Description
        when {
            // The when has no else, so a leg that is neither futures nor a futures option shows no
            // description; if both flags were true, the futures branch wins because it is checked
            // first.
            orderStatusLeg.isFutures -> LiquidityFuturesOrderStatusLeg(
                model.filledQuantityState.state.value.text,
                model.unitDescription,
                model.actionState.state.value.text,
                model.isLong
            )

            // Unlike the futures branch, this one passes expiration date, days to expiration,
            // strike and option type instead of a unit description.
            orderStatusLeg.isFuturesOption -> LiquidityFuturesOptionOrderStatusLeg(
                model.filledQuantityState.state.value.text,
                model.expirationDate.state.value.text,
                model.daysToExpiration.state.value.text,
                model.strikePrice.state.value.text,
                model.optionType.state.value.text,
                model.actionState.state.value.text,
                model.isLong
            )
        }
    }
}

/**
 * Lays out the price on the left and the time in force on the right, pushed there by a weighted
 * spacer; with a null price only the spacer and time in force remain, so the time in force stays
 * right-aligned.
 */
@Composable
private fun LiquidityOrderStatusLegPriceRow(tif: AnnotatedString, fillPriceValue: AnnotatedString?) {
    val theme = LocalAppColors.current.theme
    Row(
        modifier = Modifier
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Price
        if (fillPriceValue != null) {
            BasicText(
                fillPriceValue,
                Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.price.tag),
                style = AppTypography.Typography.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    lineHeight = 20.sp,
                ),
            )
        }

        // Filler
        Spacer(modifier = Modifier.weight(1f))

        // Only the plain text of tif is used, so any span styling in the AnnotatedString is
        // dropped and the whole string takes this secondary style with a 16sp line height, against
        // 20sp for the price.
        BasicText(
            tif.text,
            Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.FilledLeg.tif.tag),
            style = AppTypography.Typography.small400.copy(
                color = theme.colorTextIconGeneralSecondary,
                lineHeight = 16.sp,
            ),
        )
    }

}

/**
 * Renders the price row inside AppTheme with a null price, so only the time in force appears, at
 * the row's end.
 */
@Composable
private fun LiquidityOrderStatusLegPriceRowPreview() {
    AppTheme {
        LiquidityOrderStatusLegPriceRow(tif = AnnotatedString("time"), fillPriceValue = null)
    }
}

@Composable
fun VerticalDividerLine() {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundGeneralSurface01
    // Drawn in the surface background color, so on a surface of that same color this divider reads
    // as a 1dp gap rather than a visible line.
    VerticalDivider(
        color = backgroundColor,
        thickness = 1.dp
    )
}
