package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.LegMovedModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel

private fun strikeSelectedIndicatorValue(state: MutableState<Float>): Float {
    return state.value
}

private fun setStrikeSelectedIndicatorValue(state: MutableState<Float>, f: Float) {
    state.value = f
}

@Composable
private fun RowScope.TriangleIndicator(
    isUp: Boolean,
    color: Color,
) {
    // Pinned to the row's top for up and bottom for down, so the arrow sits on the side it points
    // to.
    Canvas(
        modifier = Modifier
            .width(width = 10.dp)
            .height(height = 10.dp)
            .align(if (isUp) Alignment.Top else Alignment.Bottom),
        onDraw = {
            val path = Path().apply {
                val height = size.height
                val width = size.width
                // Up draws the apex at top centre with the base along the bottom edge; down
                // mirrors it, apex at bottom centre.
                if (isUp) {
                    moveTo(width, height)
                    lineTo(0f, height)
                    lineTo(width / 2, 0f)
                    lineTo(width, height)
                } else {
                    moveTo(width, 0f)
                    lineTo(width / 2, height)
                    lineTo(0f, 0f)
                    lineTo(width, 0f)
                }
            }
            drawPath(
                path = path,
                brush = SolidColor(color),
            )
        }
    )
}

@Composable
internal fun chainRowTextStyle(): TextStyle {
    return AppTypography.Typography.small525.copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        textAlign = TextAlign.End,
        lineHeight = 16.sp,
    )
}

internal fun isDragOutOfBounds(
    currentStrike: String, offset: Int, strikeList: Map<Int, String>,
): Boolean {
    val maxIndex = strikeList.size - 1
    // Searches entries by value, so the map key is taken as the strike's position; with duplicate
    // values the first match in iteration order wins.
    val currentStrikeIndex = strikeList.entries.find {
        it.value == currentStrike
    }?.key
    // True when the strike is absent or the shifted index leaves 0..size-1; with five strikes,
    // index 3 plus offset 2 gives 5, out of bounds.
    return (currentStrikeIndex == null
            || currentStrikeIndex + offset > maxIndex
            || currentStrikeIndex + offset < 0)
}

@Composable
private fun itmTextStyle(): TextStyle {
    return AppTypography.Typography.small400.copy(
        color = AppTheme.appColors.colorTextIconGeneralGold,
        lineHeight = 14.sp,
    )
}

private fun BoxWithConstraintsScope.onLegMoved(
    model: OptionsTableChainRowModel,
    strikePrices: Lazy<List<() -> String>>,
    offset: Int,
    isVerticalCallMove: Boolean = false,
    isVerticalPutMove: Boolean = false,
): Boolean {
    val leg1StrikePriceString = model.strikePrice.invoke()
    // Index of the last matching strike; stays 0 when none matches
    var leg1StrikePriceIndex = 0
    // The filtered list is unused; the pass only records the index of the last strike equal to leg
    // 1, so duplicate strings resolve to the later entry.
    val strikePriceList = strikePrices.value.filterIndexed { index, it ->
        val isLeg1Strike = it.invoke() == leg1StrikePriceString
        if (isLeg1Strike) {
            leg1StrikePriceIndex = index
        }
        isLeg1Strike
    }
    // Looks up the strike offset steps away from the matched index; getOrNull yields null when
    // that runs past either end, so an out-of-range drag moves nothing.
    val leg2StrikePriceString = strikePrices.value.getOrNull(leg1StrikePriceIndex + offset)?.invoke()
    // A move only fires when the target strike exists and differs from the current one; an offset
    // of zero, or a duplicate strike string at the target, returns false.
    if (leg2StrikePriceString != null && leg2StrikePriceString != leg1StrikePriceString) {
        return model.onLegMoved(
            LegMovedModel(
                leg1StrikePrice = leg1StrikePriceString,
                leg2StrikePrice = leg2StrikePriceString,
                isVerticalCallMove = isVerticalCallMove,
                movableCallLegCellWidth = isVerticalCallMove,
                isVerticalPutMove = isVerticalPutMove,
                movablePutLegCellWidth = isVerticalPutMove,
            )
        )
    }
    return false
}

internal fun TextStyle.strikeSelectorQuantityTextStyle(): TextStyle {
    return copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    )
}
