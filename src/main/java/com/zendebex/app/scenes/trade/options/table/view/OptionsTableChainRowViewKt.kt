/*
 * Compose pieces for rows of an options chain table: an in-the-money divider, tinted edge markers,
 * a put-position badge, a stock-position badge, a centered strike cell and a selected-leg
 * indicator. StrikeSelectedIndicator draws its row content, then lays a bordered overlay on top.
 * The overlay can be dragged vertically in whole-row steps or swiped right to reveal a delete
 * button. It reports each finished drag as a row count through onMoved, and checks candidate rows
 * with isDragOutOfBound. isDragOutOfBounds and onLegMoved do the same jobs against a strike map
 * and a strike list. The zIndexState passed in is raised while dragging and put back afterwards.
 */
package com.zendebex.app.scenes.trade.options.table.view

import android.content.res.Resources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.LegMovedModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel
import com.zendebex.app.scenes.trade.options.table.StrikePositionsModel
import com.zendebex.app.scenes.trade.options.table.StrikeSelectedIndicatorModel

import kotlin.math.roundToInt

// Horizontal in-the-money divider with an ITM label on each side; isInverted swaps
// which label sits above and which below the line.
@Composable
fun ItmIndicator(isInverted: Boolean = false) {
    // The 36dp box puts the two label rows in opposite corners around a centered 1dp gold line.
    // Not inverted, the left label sits on top and the right one below; inverted swaps them.
    Box(
        Modifier
            .height(36.dp)
            .background(Color.Transparent)
    ) {
        // The left label row goes top-start, or bottom-start when inverted, so it always sits
        // across the line from the right row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(if (isInverted) Alignment.BottomStart else Alignment.TopStart)
        ) {
            Text(
                stringResource(R.string.itm),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = itmTextStyle()
            )
            // Its arrow points up when not inverted and down when inverted, always opposite to the
            // right-hand arrow.
            TriangleIndicator(isUp = !isInverted, color = AppTheme.appColors.colorTextIconGeneralGold)
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.appColors.colorTextIconGeneralGold)
                .align(Alignment.Center)
        )
        // The right row takes the corner diagonal to the left row, and its triangle flips with
        // isUp = isInverted.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(if (isInverted) Alignment.TopEnd else Alignment.BottomEnd)
        ) {
            // Arrow before text, mirroring the left row where the text comes first.
            TriangleIndicator(isUp = isInverted, color = AppTheme.appColors.colorTextIconGeneralGold)
            Text(
                stringResource(R.string.itm),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = itmTextStyle()
            )
        }
    }
}

/**
 * Stretches the drawable with FillBounds to 12dp by the shared rowHeight at the enclosing box's
 * end edge, tinted fully with the given color.
 */
@Composable
fun BoxScope.PriceRangeIndicator(color: Color) {
    Image(
        painter = painterResource(R.drawable.ic_price_range_indicator),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .size(width = 12.dp, height = rowHeight),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(
            color = color
        ),
    )
}

/**
 * Same approach as the price range marker, but 10dp wide and pinned to the start edge.
 */
@Composable
fun BoxScope.ProfitLossIndicator(color: Color) {
    Image(
        painter = painterResource(R.drawable.ic_profitability_zone_indicator_full),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterStart)
            .size(width = 10.dp, height = rowHeight),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(
            color = color
        ),
    )
}

@Composable
internal fun BoxScope.PutPositionIndicator(state: State<StrikePositionsModel>) {
    // Only the State object from the first composition is kept, so a different State passed later
    // is ignored; reading .value still tracks changes in the kept one.
    val strikePositionsModel = remember { state }
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .height(rowHeight)
            .align(Alignment.CenterEnd)
            .clickable(onClick = remember { { strikePositionsModel.value.onPutPositionsIndicatorClicked?.invoke() } })
    ) {
        // A 24x20dp rounded badge whose 1dp border is transparent unless the put position is
        // selected.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(24.dp)
                .background(AppTheme.appColors.colorBackgroundButtonPrimary, RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically)
                .border(
                    width = 1.dp,
                    color = if (strikePositionsModel.value.isPutPositionSelected) AppTheme.appColors.colorBorderSemanticInteractionSelected else Color.Transparent,
                    shape = RoundedCornerShape(4.dp))
        ) {
            val putQuantity = strikePositionsModel.value.putQuantity
            // With a null quantity the empty badge is still drawn, only the text is skipped.
            if (putQuantity != null) {
                Text(putQuantity, Modifier.align(Alignment.Center), overflow = TextOverflow.Visible, maxLines = 1, style = AppTypography.Typography.xSmall400.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary, textAlign = TextAlign.Center, lineHeight = 14.sp))
            }
        }
        Spacer(Modifier.width(8.dp))
        // The 2dp colored bar at the far end appears only when a color is set; the 8dp spacer
        // before it is always there.
        strikePositionsModel.value.putIndicatorColor?.let {
            Spacer(Modifier.background(it).height(rowHeight).width(2.dp))
        }
    }
}

/**
 * Draws a 34dp-wide arrow badge pointing left, with the share count centered on it; offset shifts
 * the whole badge vertically.
 */
@Composable
fun StockPositionIndicator(
    shares: String,
    color: Color = AppTheme.appColors.colorTextIconGeneralDisabled,
    offset: Dp = 0.dp,
    textColor: Color = AppTheme.appColors.colorTextIconGeneralStaticWhite,
) {
    Box(
        modifier = Modifier
            .width(34.dp)
            .heightIn(min = 18.dp)
            .offset(y = offset)
    ) {
        Canvas(
            modifier = Modifier
                .width(34.dp)
                .height(18.dp)
        ) {
            // Canvas coordinates are pixels, so dp lengths go through ppToPx while 1.5f stays a
            // raw pixel inset. Example at density 2: 12.ppToPx is 24px.
            val h = size.height
            // arrow-shaped body pointing left
            val polygonPath = Path().apply {
                // The outline runs from the left tip to the top at 12dp, across to 26dp, down the
                // right edge, back to 12dp at the bottom and closes at the tip.
                moveTo(1.5f, h / 2.0f)
                lineTo(12.ppToPx, 0f)
                lineTo(26.ppToPx, 0f)
                lineTo(26.ppToPx, h)
                lineTo(12.ppToPx, h)
                lineTo(1.5f, h / 2.0f)
            }
            // The circles drawn next share this color. The 9dp-radius one centered at 24.5dp
            // reaches 33.5dp, just inside the 34dp canvas; the 1dp dot rounds the tip.
            drawPath(
                polygonPath,
                SolidColor(color)
            )


            // rounded right end
            drawCircle(

                color,
                radius = 9.ppToPx,
                center = Offset(x = (26 - 1.5).ppToPx, y = h / 2.0f)
            )
            // small dot at the left tip
            drawCircle(

                color,
                radius = 1.ppToPx,
                center = Offset(x = 2.ppToPx, y = h / 2.0f)
            )
        }

        // The text is centered over the canvas; the outer box is at least 18dp tall, matching the
        // canvas height.
        Text(
            text = shares,
            style = AppTypography.Typography.xSmall525.copy(
                color = textColor,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * A strike cell sized as a fraction of boxWidth rather than fixed dp. Example: boxWidth 400dp
 * gives 52dp.
 */
@Composable
internal fun BoxScope.StrikeRowCenteredStrikeBox(
    strikePrice: String,
    rowHeight: Dp,
    boxWidth: Dp,
    alignment: Alignment,
) {
    Box(
        modifier = Modifier
            .heightIn(min = rowHeight)
            .align(alignment)
            // strike column takes 13% of the box width
            .width(boxWidth / 100f * 13f)
            .background(AppTheme.appColors.colorBackgroundGeneralSurfaceSunken)
            .fillMaxHeight()
    ) {
        // zIndex 1 keeps the strike text above the ruler icon, which is drawn at zIndex 0 along
        // the cell's end edge.
        Text(
            text = strikePrice,
            modifier = Modifier
                .align(Alignment.Center)
                .zIndex(1f),
            style = chainRowTextStyle().copy(textAlign = TextAlign.Center)
        )
        Icon(
            painter = painterResource(R.drawable.ic_ruler),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(rowHeight)
                .width(16.dp)
                .zIndex(0f),
            tint = AppTheme.appColors.colorBorderGeneralNeutral01
        )
    }
}

/**
 * Draws row() unmoved, then an overlay box on top of it. The overlay moves vertically by drag and
 * horizontally by swipe. Drag and swipe are both disabled in edit-order mode.
 */
@Composable
@ExperimentalMaterialApi
fun BoxScope.StrikeSelectedIndicator(
    strikeSelectedModel: StrikeSelectedIndicatorModel,
    alignment: Alignment = Alignment.CenterStart,
    boxWidth: Dp,
    zIndexState: MutableState<Float>,
    row: (@Composable () -> Unit),
    onMoved: (Int) -> Boolean,
    isDragOutOfBound: (Int) -> Boolean,
    isSelectedByUser: State<Boolean>,
    onDelete: () -> Unit,
    onClick:() -> Unit,
    onDoubleTap:() -> Unit,
) {
    // Vertical drag offset of the indicator in pixels
    var offsetY by remember {
        mutableStateOf(0f)
    }

    // rowHeight is turned into pixels so drag offsets, which arrive in pixels, can be divided into
    // row counts.
    val density = LocalDensity.current
    val rowHeightPx = with(density) {
        rowHeight.toPx()
    }
    // Two anchors: 0px is closed (state 0) and 76dp in pixels is open (state 1). Only a rightward
    // swipe opens, and crossing half the distance decides which anchor it settles on.
    val swipeableState = rememberSwipeableState(initialValue = 0)
    val deleteActionWidth = 76.dp
    val swipeThreshold = with(density) {
        deleteActionWidth.toPx()
    }
    val anchors = mapOf(0f to 0, swipeThreshold to 1)
    // The z-index captured at first composition is restored when the drag ends and when this
    // composable leaves composition.
    val oldZIndexValue = remember(zIndexState) { zIndexState.value }
    // On leaving composition the z-index captured at first composition is written back, even when
    // a drag left it raised.
    DisposableEffect(zIndexState) {
        onDispose {
            zIndexState.value = oldZIndexValue
        }
    }
    // The indicator's width scales with boxWidth through ORDER_LEG_WEIGHT, so the overlay and row
    // stay equally wide.
    val indicatorWidth = ORDER_LEG_WEIGHT * boxWidth
    val deleteActionZIndex = remember {
        mutableStateOf(0f)
    }

    // The row content is drawn first and never moves, so it stays visible under the overlay and
    // behind a dragged one.
    Box(
        modifier = Modifier
            .width(indicatorWidth)
            .height(rowHeight)
            .align(alignment),
    ) {
        row()
    }

    // The overlay is placed by the current swipe x and drag y; the lambda offset reads these
    // during layout.
    Box(
        modifier = Modifier
            .align(alignment)
            .width(indicatorWidth)
            .height(rowHeight)
            .offset {
                IntOffset(
                    swipeableState.offset.value.roundToInt(),
                    offsetY.roundToInt(),
                )
            }
            .draggable(
                state = rememberDraggableState { delta ->
                    // Row index the indicator would land on after this delta
                    val rounding = if ((offsetY + delta) / rowHeightPx > 0f) 0.5f else -0.5f
                    // The offset is pushed half a row away from zero before rounding, so any
                    // partial move into the next row already counts. Example with rowHeightPx 100:
                    // offsetY 0 and delta 10 gives 0.1 + 0.5 = 0.6, so target 1. Delta -10 gives
                    // -0.6, so target -1.
                    val targetIndex = ((offsetY + delta) / rowHeightPx + rounding).roundToInt()
                    // When the target row is out of bounds the delta is dropped, so the overlay
                    // stops at the edge instead of overshooting.
                    if (!isDragOutOfBound(targetIndex)) {
                        offsetY += delta
                    }
                },
                orientation = Orientation.Vertical,
                enabled = !strikeSelectedModel.isEditOrder,
                onDragStarted = {
                    zIndexState.value = 10f
                    swipeableState.snapTo(0)
                },
                onDragStopped = {
                    // Snap to the nearest row and report the move
                    val movedRows = (offsetY / rowHeightPx).roundToInt()
                    offsetY = movedRows * rowHeightPx
                    if (movedRows == 0) {
                        // Dropped back on its own row: the drag had raised the z-index to 10, so
                        // it is restored here.
                        zIndexState.value = oldZIndexValue
                    } else if (!onMoved(movedRows)) {
                        // A move rejected by onMoved snaps the overlay back to its start and
                        // restores the z-index. An accepted move keeps the snapped offset and
                        // z-index 10. Example: offsetY 230 with rowHeightPx 100 snaps to 200 and
                        // reports 2.
                        offsetY = 0f
                        zIndexState.value = oldZIndexValue
                    }
                },
            )
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = !strikeSelectedModel.isEditOrder,
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
            )
            .pointerInput("onTapLegGestures") {
                // Taps go to onClick and double taps to onDoubleTap. The fixed key keeps this
                // detector alive across recompositions, so it keeps the lambdas it first captured.
                detectTapGestures(
                    onDoubleTap = { onDoubleTap() },
                    onTap = { onClick() },
                )
            },
    ) {
        // A 2dp border in the model color frames the whole indicator, with a 36dp solid block at
        // the aligned edge holding the quantity.
        Box(
            modifier = Modifier
                .align(alignment)
                .height(rowHeight)
                .width(indicatorWidth)
                .border(BorderStroke(2.dp, strikeSelectedModel.color)),
        ) {
            Box(
                modifier = Modifier
                    .align(alignment)
                    .width(36.dp)
                    .fillMaxHeight()
                    .background(strikeSelectedModel.color),
            ) {
                Text(
                    text = strikeSelectedModel.quantity,
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTypography.Typography.small650.strikeSelectorQuantityTextStyle().copy(
                        color = AppTheme.appColors.colorTextIconGeneralInverted,
                    ),
                )
            }
        }

        // When the user has selected this leg, a faint fill at 0.065 alpha and a 1dp border cover
        // the overlay. Their zIndex follows zIndexState.
        if (isSelectedByUser.value) {
            Box(
                modifier = Modifier
                    .background(
                        Brush.sweepGradient(
                            listOf(
                                AppTheme.appColors.colorBorderSemanticInteractionSelected,
                                AppTheme.appColors.colorBorderSemanticInteractionSelected,
                            )
                        ),
                        RoundedCornerShape(4.dp),
                        0.065f,
                    )
                    .fillMaxWidth()
                    .height(rowHeight)
                    .zIndex(zIndexState.value)
                    .border(BorderStroke(1.dp, AppTheme.appColors.colorBorderSemanticInteractionSelected)),
            )
        }
        // In edit-order mode the replace indicator is added inside the overlay.
        if (strikeSelectedModel.isEditOrder) {
            ReplaceOrderIndicator(boxWidth, alignment, indicatorWidth, strikeSelectedModel)
        }
    }

    // The delete button exists only while the overlay is swiped right of 0. Its z-index state is
    // set during composition each time this branch runs.
    if (swipeableState.offset.value > 0f) {
        deleteActionZIndex.value = 1F
        // The box follows the swipe offset but starts 76dp to the left. At full swipe it lands at
        // 0, exactly where the overlay has slid away from.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        swipeableState.offset.value.roundToInt(),
                        0,
                    )
                }
                .offset(x = deleteActionWidth * -1)
                .height(rowHeight)
                .width(deleteActionWidth)
                .zIndex(deleteActionZIndex.value),
        ) {
            // The button fills the revealed 76dp slot; the 1dp end padding leaves a sliver before
            // the overlay.
            Button(
                onClick = onDelete,
                modifier = Modifier
                    .heightIn(min = rowHeight)
                    .width(deleteActionWidth)
                    .align(Alignment.CenterStart)
                    .padding(end = 1.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.appColors.colorBackgroundButtonRed,
                ),
            ) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }
    } else {
        deleteActionZIndex.value = 0F
    }
}

private fun strikeSelectedIndicatorValue(state: MutableState<Float>): Float {
    return state.value
}

private fun setStrikeSelectedIndicatorValue(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * Draws a 10dp triangle. Pointing up, it aligns to the top of the row; pointing down, it aligns to
 * the bottom.
 */
@Composable
private fun RowScope.TriangleIndicator(
    isUp: Boolean,
    color: Color,
) {
    Canvas(
        modifier = Modifier
            .width(width = 10.dp)
            .height(height = 10.dp)
            .align(if (isUp) Alignment.Top else Alignment.Bottom),
        onDraw = {
            val path = Path().apply {
                val height = size.height
                val width = size.width
                // Up: base along the bottom edge, apex at top center. Down: base along the top
                // edge, apex at bottom center.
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

/**
 * Map keys are treated as row indices 0..size-1. It finds the first entry whose value equals
 * currentStrike and tests whether key + offset leaves that range. An unknown strike counts as out
 * of bounds. Example: 5 entries, current key 3, offset 2 gives 5 > 4, so true.
 */
internal fun isDragOutOfBounds(
    currentStrike: String, offset: Int, strikeList: Map<Int, String>,
): Boolean {
    val maxIndex = strikeList.size - 1
    val currentStrikeIndex = strikeList.entries.find {
        it.value == currentStrike
    }?.key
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

/**
 * Turns a row offset into a move between two strikes and returns whether the model accepted it.
 * false means nothing was passed to the model.
 */
internal fun BoxWithConstraintsScope.onLegMoved(
    model: OptionsTableChainRowModel,
    strikePrices: Lazy<List<() -> String>>,
    offset: Int,
    isVerticalCallMove: Boolean = false,
    isVerticalPutMove: Boolean = false,
): Boolean {
    val leg1StrikePriceString = model.strikePrice.invoke()
    // Index of the last matching strike; stays 0 when none matches
    var leg1StrikePriceIndex = 0
    // The filter runs only for its side effect: it scans every entry and records the index of the
    // last one matching the leg's strike.
    val strikePriceList = strikePrices.value.filterIndexed { index, it ->
        val isLeg1Strike = it.invoke() == leg1StrikePriceString
        if (isLeg1Strike) {
            leg1StrikePriceIndex = index
        }
        isLeg1Strike
    }
    // Offsets landing outside the list give null and end in false. Example: leg at index 4 with
    // offset -2 reads index 2.
    val leg2StrikePriceString = strikePrices.value.getOrNull(leg1StrikePriceIndex + offset)?.invoke()
    // A target with the same strike text as the source is not reported as a move.
    if (leg2StrikePriceString != null && leg2StrikePriceString != leg1StrikePriceString) {
        // From and to column flags are equal because a vertical move stays in the same call or put
        // column. The model's Boolean is returned unchanged.
        return model.onLegMoved(
            LegMovedModel(
                fromStrike = leg1StrikePriceString,
                toStrike = leg2StrikePriceString,
                fromCallColumn = isVerticalCallMove,
                toCallColumn = isVerticalCallMove,
                fromPutColumn = isVerticalPutMove,
                toPutColumn = isVerticalPutMove,
            )
        )
    }
    return false
}

/**
 * Converts a length given in dp to pixels, for drawing on a Canvas.
 */
private val Number.ppToPx: Float
    get() = toFloat() * Resources.getSystem().displayMetrics.density

/**
 * Keeps the receiver's font and size, and sets centered primary-colored text with a 16sp line
 * height.
 */
internal fun TextStyle.strikeSelectorQuantityTextStyle(): TextStyle {
    return copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    )
}
