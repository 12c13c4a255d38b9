/*
 * Draws the option chain's expiration group header and the earnings or dividends marker as Compose
 * rows. The header reads its texts, colours and indicator state from an OptionChainHeaderModel and
 * sends taps back to it. It tells the model when it enters the composition and when it leaves,
 * which brackets the model's live quote work for that header. Both rows share one small text style
 * helper, so only colour differs between their texts.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionChainHeaderModel
import com.zendebex.app.scenes.trade.options.table.OptionChainHeaderQuoteEventsModel

/**
 * Sticky header of one expiration group: date, days to expiration, expiration type and details,
 * the last price or IVR, the expected move and the position/order indicators. A tap toggles the
 * group open or closed.
 */
@Composable
fun OptionChainHeaderView(
    model: OptionChainHeaderModel,
    index: Int,
) {
    // Read once per composition. Every indicator check in the row below uses this same snapshot.
    val indicators = model.indicatorsState.value
    // Background comes before clickable and padding after it, so the coloured fill and the tap
    // area cover the whole row, including the 8dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .background(model.headerColor)
            .clickable { model.onHeaderToggled() }
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order entry line is drawn only while the expiration holds legs of the order.
        if (indicators.hasOrderEntryLeg()) {
            Spacer(
                modifier = Modifier
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(indicators.orderEntryIndicatorColor)
            )
        }
        Text(
            text = model.expirationDate,
            style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralPrimary)
        )
        Text(
            text = model.daysToExpiration,
            style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralSecondary)
        )
        // The optional texts are left out entirely when null. spacedBy only adds gaps between
        // children that are present, so a missing text leaves no extra 8dp hole.
        model.expirationType?.let {
            Text(text = it, style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralSecondary))
        }
        model.extraDetails?.let {
            Text(text = it, style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralSecondary))
        }
        // The position dot (blue) and the working order dot (gold) are independent, so both can
        // show side by side.
        if (indicators.hasPosition()) {
            HeaderIndicatorDot(AppTheme.appColors.colorTextIconGeneralBlue)
        }
        if (indicators.hasWorkingOrder()) {
            HeaderIndicatorDot(AppTheme.appColors.colorTextIconGeneralGold)
        }
        // Takes all the leftover width, which pushes the last price or IVR and the expected move
        // to the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = model.lastPriceOrIvr.state.value,
            style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralSecondary)
        )
        Text(
            text = model.expectedMoveRange.value,
            style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralSecondary)
        )
    }
    // Keyed on the group position, so a header moved to another position subscribes again; leaving
    // the composition releases the header's subscriptions.
    DisposableEffect(index) {
        model.onHeaderReady()
        onDispose {
            model.onHeaderDisposed()
        }
    }
}

/**
 * Earnings or dividends marker: the event letter in a small badge followed by the event date.
 */
@Composable
fun QuoteEventsIndicator(
    model: OptionChainHeaderQuoteEventsModel,
    rowHeight: Dp,
) {
    // One colour serves both the badge background and the date text: gold for earnings, blue for
    // anything else.
    val color = if (model.isEarnings) {
        AppTheme.appColors.colorTextIconGeneralGold
    } else {
        AppTheme.appColors.colorTextIconGeneralBlue
    }
    Row(
        modifier = Modifier
            .height(rowHeight)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(color = color, shape = RoundedCornerShape(4.dp))
        ) {
            // The letter uses the inverted text colour so it reads against the coloured badge, and
            // it is centred in the 16dp box.
            Text(
                text = model.title,
                modifier = Modifier.align(Alignment.Center),
                style = optionChainHeaderTextStyle(AppTheme.appColors.colorTextIconGeneralInverted)
                    .copy(textAlign = TextAlign.Center)
            )
        }
        Text(
            text = model.date,
            style = optionChainHeaderTextStyle(color)
        )
    }
}

/**
 * A 6dp filled circle in the given colour, used for the position and working order marks.
 */
@Composable
private fun HeaderIndicatorDot(color: Color) {
    Box(
        modifier = Modifier
            .size(6.dp)
            .background(color = color, shape = CircleShape)
    )
}

/**
 * xSmall400 with a fixed 14sp line height, so every header text has the same line box whatever its
 * colour.
 */
@Composable
private fun optionChainHeaderTextStyle(color: Color) = AppTypography.Typography.xSmall400.copy(
    color = color,
    lineHeight = 14.sp
)
