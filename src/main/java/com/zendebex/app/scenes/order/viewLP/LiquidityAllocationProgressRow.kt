/*
 * Draws one liquidity allocation as a bordered card with three stacked parts: an order status
 * header, a line showing the max fill and time in force, and a fill progress bar. The header's
 * icon and tint come from two private extensions on OrderStatusState, and both are reached through
 * safe calls. A null orderState therefore leaves the header with neither icon nor color. The
 * progress part copies its four values straight from LiquidityPoolData into LiquidityPoolProgress,
 * and nothing here computes or checks them.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.trade.model.OrderStatusState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.useractivity.orders.LiquidityPoolData
import com.zendebex.app.scenes.useractivity.orders.LiquidityPoolProgress
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon

// Allocation row: order status header, max fill and time-in-force line, and fill progress
@Composable
fun LiquidityAllocationProgressRow(
    headerModel: LiquidityOrderStatusHeaderModel,
    maxFill: String,
    tif: String,
    progressData: LiquidityPoolData
) {
    // The theme is read once and used for the border and surface backgrounds and for every text
    // color. It is also passed to getStateIconColor, so the header tint follows the same theme as
    // the rest of the card.
    val theme = LocalAppColors.current.theme

    // Bordered card: outer clipped background acts as a 1dp border around the surface
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(theme.colorBorderGeneralNeutral01)
            .padding(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(theme.colorBackgroundGeneralSurface01)
            .padding(8.dp)
            .wrapContentHeight()
    ) {
        // Order status header with status icon and partial fill indicator
        LiquidityOrderStatusHeader(
            symbol = headerModel.symbol,
            time = headerModel.time,
            allocationType = headerModel.allocationType,
            statusIcon = headerModel.orderState?.getStateIcon(),
            iconColor = headerModel.orderState?.getStateIconColor(theme),
            isPartialFill = headerModel.isPartialFill
        )

        // Max fill and time-in-force row
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Max fill label and value
            BasicText(
                text = stringResource(R.string.liq_pool_max),
                style = AppTypography.Typography.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    lineHeight = 16.sp
                )
            )
            // maxFill is shown exactly as the caller formatted it, with no parsing or units added
            // here. The test tag lets UI tests find this value apart from the label before it.
            BasicText(
                text = maxFill,
                style = AppTypography.Typography.small525.copy(
                    color = theme.colorTextIconGeneralPrimary,
                    lineHeight = 16.sp
                ),
                modifier = Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.maxFill.tag)
            )
            

            // The weighted spacer takes all the width left in the row and pushes the time-in-force
            // text to the trailing edge. The 8dp spacedBy gap still applies on both sides of the
            // spacer.
            Spacer(modifier = Modifier.weight(1f))
            
            // Time in force
            BasicText(
                text = tif,
                style = AppTypography.Typography.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    lineHeight = 16.sp
                ),
                modifier = Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.tif.tag)
            )
        }
        
        // Progress section using LiquidityPoolProgress composable
        LiquidityPoolProgress(
            fillProgressText = progressData.fillProgressText,
            displayPercent = progressData.displayPercent,
            percent = progressData.percentValue,
            active = progressData.isActive,
            0.dp
        )
    }
}

// region Preview
@Preview
@Composable
private fun PreviewLiquidityAllocationProgressRow() {
    // With orderState set to null, neither extension runs, so this preview shows the header with
    // no status icon or tint. percentValue 0.1f and displayPercent "10%" are passed separately,
    // and the caller must keep the bar fraction and its label in agreement.
    LiquidityAllocationProgressRow(
        headerModel = LiquidityOrderStatusHeaderModel(
            symbol = AnnotatedString("AAPL"),
            time = "10:00 AM",
            allocationType = "Liquidity Pool",
            orderState = null,
            isPartialFill = false
        ),
        maxFill = "100",
        tif = "GTC",
        progressData = LiquidityPoolData(
            fillProgressText = "10/100",
            percentValue = 0.1f,
            displayPercent = "10%",
            isActive = true
        ),
    )
}

/**
 * Get the appropriate icon for order status state.
 */
private fun OrderStatusState.getStateIcon(): TastyworksIcon? {
    // WORKING and FILLED each get their own icon. PARTIALLY_REMOVED, EXPIRED, CANCELED, REJECTED,
    // REMOVED and OTHER all share the cancelled icon. Any state not listed here returns null, and
    // the header then gets no icon.
    return when (this) {
        OrderStatusState.WORKING -> TastyworksIcon.ACTIONS_WORKING
        OrderStatusState.FILLED -> TastyworksIcon.ACTIONS_FILLED
        OrderStatusState.PARTIALLY_REMOVED -> TastyworksIcon.CANCELLED
        OrderStatusState.EXPIRED -> TastyworksIcon.CANCELLED
        OrderStatusState.CANCELED -> TastyworksIcon.CANCELLED
        OrderStatusState.REJECTED -> TastyworksIcon.CANCELLED
        OrderStatusState.REMOVED -> TastyworksIcon.CANCELLED
        OrderStatusState.OTHER -> TastyworksIcon.CANCELLED
        else -> null
    }
}

/**
 * Get the appropriate color for order status state icon.
 */
private fun OrderStatusState.getStateIconColor(theme: com.zendebex.app.compose.colors.ThemeColors): Color? {
    // This lists the same eight states as getStateIcon, so a null color always pairs with a null
    // icon. Because the icons are shared, color is what tells these states apart: EXPIRED uses the
    // neutral secondary tone, REJECTED red, and the other cancelled-icon states orange.
    return when (this) {
        OrderStatusState.WORKING -> theme.colorTextIconGeneralGoldSubtle
        OrderStatusState.FILLED -> theme.colorTextIconGeneralBlueSubtle
        OrderStatusState.PARTIALLY_REMOVED -> theme.colorTextIconGeneralOrangeSubtle
        OrderStatusState.EXPIRED -> theme.colorTextIconGeneralSecondary
        OrderStatusState.CANCELED -> theme.colorTextIconGeneralOrangeSubtle
        OrderStatusState.REJECTED -> theme.colorTextIconGeneralRedSubtle
        OrderStatusState.REMOVED -> theme.colorTextIconGeneralOrangeSubtle
        OrderStatusState.OTHER -> theme.colorTextIconGeneralOrangeSubtle
        else -> null
    }
}

// endregion
