/*
 * Draws a horizontal market timeline strip. Each pixel offset is converted to Dp, and its index
 * selects both a MarketTimelineType ordinal and a background color. Colored blocks are stacked
 * from each offset to the right edge, and a divider with two labels is placed at each offset. NaN
 * offsets skip both the block and the divider for that index. Each divider column reports its
 * title width back through state, so its horizontal shift settles after the first layout pass.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

import tasty.mobile.dashboard.MarketTimelineType
import tasty.ui.util.TextAlignment

/**
 * offsetsDp is indexed for each of the four colors and each index is used as an enum ordinal, so
 * offsets needs at least four entries and no more than MarketTimelineType has constants.
 */
@Composable
fun MarketTimelineHorizontalView(offsets: List<Float>, modifier: Modifier = Modifier) {
    val colors = listOf(
        AppTheme.appColors.colorBorderGeneralBlue,
        AppTheme.appColors.colorBackgroundGeneralBody,
        AppTheme.appColors.colorBackgroundGeneralBody,
        AppTheme.appColors.colorBorderGeneralBlue
    )
    val density = LocalDensity.current
    val offsetsDp: List<Dp?> =
        offsets.map { offset -> if (offset.isNaN()) null else with(density) { offset.toDp() } }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03),
        contentAlignment = Alignment.TopStart,
    ) {
        // Blocks draw in order, so a later block paints over an earlier one. With rising offsets
        // such as 0, 80, 200 and 260, the strip shows blue, body, body and blue bands, each
        // starting at its own offset.
        for ((i, color) in colors.withIndex()) {
            offsetsDp[i]?.let { offset -> BackgroundBlock(color, offset) }
        }
        for ((i, offset) in offsetsDp.withIndex()) {
            if (offset != null) {
                DividerWithLabelView(type = MarketTimelineType.values()[i], offset)
            }
        }
    }
}

@Composable
private fun BackgroundBlock(
    color: Color,
    offset: Dp
) {
    // maxWidth is the parent's width, so each block runs from offset to the right edge. With a
    // 360dp parent and a 100dp offset, the block is 260dp wide and starts at x = 100dp.
    BoxWithConstraints(propagateMinConstraints = false) {

        Box(
            modifier = Modifier
                .height(24.dp)
                .width(this.maxWidth - offset)
                .offset(x = offset)
                .background(color = color)
        )
    }
}

@Composable
private fun DividerWithLabelView(
    type: MarketTimelineType,
    offset: Dp
) {
    // This starts at 0dp, so before the title is measured every column begins at the divider
    // offset. The onGloballyPositioned callback below then writes the measured width, which
    // recomposes and moves the column.
    var columnWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Paddings are given in pixels
    val leftPadding: Dp = with(density) { type.textLeftPadding.toFloat().toDp() }
    val rightPadding: Dp = with(density) { type.textRightPadding.toFloat().toDp() }
    // This shifts the column so its aligned divider lands exactly on offset. For a centered type
    // at 120dp with a 60dp column, xOffset is 90dp and the middle divider sits at 120dp.
    val xOffset: Dp = offset - contentInset(type, columnWidth)
    // A null timelineText still yields a divider and title, just with an empty upper label.
    val timelineText: String = type.timelineText ?: ""
    val typeText = type.title
    val timelineModifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight()
        .offset(x = xOffset)

    Column(
        modifier = timelineModifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        //Divider line
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(24.dp)
                .background(AppTheme.appColors.colorBorderGeneralNeutral01)
                .align(dividerAlignment(type))
        )
        //Timeline Text
        Text(
            text = timelineText,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = leftPadding, end = rightPadding)
                .align(dividerAlignment(type)),
            textAlign = getTextAlignment(type),
            maxLines = 1,
            style = AppTypography.Typography.xSmall525,
            color = AppTheme.appColors.colorTextIconGeneralSecondary
        )
        //Timeline Title
        Text(
            text = typeText,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .onGloballyPositioned { intSizeValue ->
                    columnWidth = with(density) {
                        // The size is read outside the padding modifier, so it already covers
                        // the padded width that the column holds.
                        intSizeValue.size.width.toDp()
                    }
                }
                .padding(start = leftPadding, end = rightPadding),
            textAlign = getTextAlignment(type),
            maxLines = 1,
            style = AppTypography.Typography.small525,
            color = AppTheme.appColors.colorTextIconGeneralPrimary
        )
    }
}

/**
 * This must agree with contentInset: PRE keeps the line at the column's left edge, AFTER at its
 * right edge, and other types in the middle.
 */
private fun dividerAlignment(type: MarketTimelineType): Alignment.Horizontal {
    return when (type) {
        MarketTimelineType.PRE -> Alignment.Start
        MarketTimelineType.AFTER -> Alignment.End
        else -> Alignment.CenterHorizontally
    }
}

/**
 * This returns how far left of the divider offset the column starts, using the measured title
 * width.
 */
private fun contentInset(type: MarketTimelineType, contentWidth: Dp): Dp {
    return when (type) {
        MarketTimelineType.PRE -> 0.dp
        MarketTimelineType.AFTER -> contentWidth
        else -> contentWidth / 2
    }
}

/**
 * The when is exhaustive over TextAlignment without an else, so adding an alignment constant
 * forces a mapping here.
 */
private fun getTextAlignment(type: MarketTimelineType): TextAlign {
    return when (type.timelineTextAlignment) {
        TextAlignment.LEFT -> TextAlign.Left
        TextAlignment.RIGHT -> TextAlign.Right
        TextAlignment.CENTER -> TextAlign.Center
    }
}
