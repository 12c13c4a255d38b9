/*
 * Draws one row of an options chain table in Compose, with call cells in the left 46% of the row,
 * the strike in the middle and put cells in the right 46%, all stacked in a BoxWithConstraints.
 * ChainStrikeRowView reads State objects from OptionsTableChainRowModel (shading, positions,
 * selection, deviation and ITM lines, stock markers, last price) and layers indicators over the
 * two cell rows in declaration order. CallRow and PutRow are snapping, horizontally scrolling
 * LazyRows that report each cell's lifecycle through onCellReady and onCellDisposed. The row
 * reports its own lifecycle through onRowReady and onRowDisposed. A zIndexState shared with
 * StrikeSelectedIndicator is raised while lines are shown and reset to 0 on dispose.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.ExperimentalMaterialApi
import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel
import com.zendebex.app.scenes.trade.options.table.StrikePositionsModel
import com.zendebex.app.scenes.trade.options.table.StrikeSelectedIndicatorModel
import com.zendebex.app.test.TestTagConstants

import kotlin.Lazy

const val ORDER_LEG_WEIGHT = 0.56f

/**
 * Gap on the side facing the strike column: the end padding of CallRow and the start padding of
 * PutRow.
 */
private val OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE = 25.dp
/**
 * Height of every layer in a chain row; the deviation and ITM lines are shifted by half of it,
 * 18dp.
 */
internal val rowHeight: Dp = 36.dp
/**
 * Diameter of the replace badge; ReplaceOrderIndicator shifts by half of it (8dp) so the circle
 * sits centred on a corner.
 */
private val replaceIndicatorSize = 16.dp

/**
 * Left-edge marker for call positions: an optional 2dp colour bar, then a 24x20dp quantity badge.
 * The whole row is clickable.
 */
@Composable
private fun BoxScope.CallPositionIndicator(
    state: State<StrikePositionsModel>
) {
    // Keeps the State instance from the first composition, so a different State passed later is
    // ignored; reading through .value still picks up updates to that instance.
    val strikePositionsModel = remember { state }
    Row(
        modifier = Modifier
            .height(rowHeight)
            .align(Alignment.CenterStart)
            .clickable {
                // The callback is read at click time, so the latest one runs; a null callback
                // makes the tap do nothing.
                strikePositionsModel.value.onCallPositionsIndicatorClicked?.invoke()
            }
    ) {
        // The bar is drawn only when the model supplies a colour.
        strikePositionsModel.value.callIndicatorColor?.let { callIndicatorColor ->
            Spacer(
                modifier = Modifier
                    .background(callIndicatorColor)
                    .height(rowHeight)
                    .width(2.dp)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The border switches between the selection colour and transparent, so only its colour
        // depends on isCallPositionSelected.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(24.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    shape = RoundedCornerShape(4.dp)
                )
                .align(Alignment.CenterVertically)
                .border(
                    width = 1.dp,
                    color = if (strikePositionsModel.value.isCallPositionSelected)
                        AppTheme.appColors.colorBorderSemanticInteractionSelected
                    else Color.Transparent,
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            // With no quantity the badge is drawn empty.
            strikePositionsModel.value.callQuantity?.let { callQuantity ->
                Text(
                    text = callQuantity,
                    modifier = Modifier.align(Alignment.Center),
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = AppTypography.Typography.xSmall400.copy(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    )
                )
            }
        }
    }
}

/**
 * Scrollable call cells, anchored to the start of the row. The width is 46% of boxWidth; for
 * example, 360dp gives 165.6dp before padding.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
private fun BoxScope.CallRow(
    model: OptionsTableChainRowModel,
    height: Dp,
    boxWidth: Dp
) {
    val rowScrollState = createOptionsTableRowState()
    // Captures the model's State object once; the background reads its value, so shading follows
    // updates without re-creating the row.
    val shouldDisplayShadedItmCall = remember { model.shouldDisplayShadedItmCall }
    // Scrolling snaps cells to the start of the row
    val snapLayoutInfoProvider = remember(rowScrollState) {
        SnapLayoutInfoProvider(rowScrollState, SnapPosition.Start)
    }
    LazyRow(
        modifier = Modifier
            .height(height)
            .align(Alignment.CenterStart)
            .width(boxWidth / 100f * 46f)
            .padding(
                start = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING,
                end = OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE,
                bottom = 1.dp
            )
            .background(
                color = if (shouldDisplayShadedItmCall.value)
                    AppTheme.appColors.colorBackgroundGeneralSurface03
                else AppTheme.appColors.colorBackgroundGeneralSurface02
            ),
        state = rowScrollState,
        flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
    ) {
        // Cell keys come from textState.id, and LazyRow requires keys to be unique, so two cells
        // with the same id would fail at layout.
        val modelCells = model.callCells()
        items(
            count = modelCells.size,
            key = { index -> modelCells[index].textState.id }
        ) { index ->
            val item = modelCells[index]
            // Runs onCellReady once when the cell enters composition, and again only if a
            // different item object appears at this position.
            LaunchedEffect(item) {
                item.onCellReady()
            }
            // The same width is given to the cell box and to its text, so the text fills the cell
            // and starts at its left edge.
            val width = item.width()
            Box(
                modifier = Modifier
                    .testTag(TestTagConstants.Trade.OptionsTradePanelHeaderView.callsRowList.tag)
                    .heightIn(min = height)
                    .width(width)
                    .fillMaxHeight()
                    .clickable { item.onCellClicked(index) }
                    .background(
                        if (shouldDisplayShadedItmCall.value) {
                            AppTheme.appColors.colorBackgroundGeneralSurface03
                        } else {
                            AppTheme.appColors.colorBackgroundGeneralSurface02
                        }
                    )
                    .padding(bottom = 1.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = item.textState.state.value,
                    modifier = Modifier
                        .width(width)
                        .align(Alignment.CenterStart),
                    style = chainRowTextStyle(),
                )
            }
            // Pairs with the LaunchedEffect above; runs when the cell scrolls out of composition
            // or the item object changes.
            DisposableEffect(item) {
                onDispose {
                    item.onCellDisposed()
                }
            }
        }
    }
}

/**
 * Full chain row for one strike; index is this row's position, used by the profit/loss zone to
 * pick its visibility and colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChainStrikeRowView(
    model: OptionsTableChainRowModel,
    strikePrices: Lazy<List<() -> String>>,
    index: Int,
    zIndex: Float = 0f
) {
    // Seeded from the zIndex parameter only on first composition; after that only the lines below
    // and the dispose handler change it.
    val zIndexState = remember { mutableStateOf(zIndex) }
    val itmState = remember { model.itmLineState }
    // Maps position to the evaluated strike string. It is built at most once per composition, and
    // only if a drag bounds check actually runs.
    val strikePricesByIndex by lazy {
        strikePrices.value.mapIndexed { index, stringProvider -> index to stringProvider() }.toMap()
    }
    // Called on every recomposition, not once; onRowDisposed in the dispose handler is its
    // counterpart.
    model.onRowReady()
    BoxWithConstraints(
        Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .zIndex(zIndexState.value)
    ) {
        // Every column width below is derived from this measured width rather than from weights.
        val boxWidth = this.maxWidth
        val isCallShaded = remember { model.shouldDisplayShadedItmCall }
        // Background shading goes first so every later child draws above it; the put side below
        // mirrors this at BottomEnd.
        Spacer(
            Modifier
                .align(Alignment.BottomStart)
                .background(if (isCallShaded.value) AppTheme.appColors.colorBackgroundGeneralSurface03 else AppTheme.appColors.colorBackgroundGeneralSurface02)
                .height(rowHeight)
                .width(boxWidth / 100f * 46f)
        )

        val isPutShaded = remember { model.shouldDisplayShadedItmPut }
        Spacer(
            Modifier
                .align(Alignment.BottomEnd)
                .background(if (isPutShaded.value) AppTheme.appColors.colorBackgroundGeneralSurface03 else AppTheme.appColors.colorBackgroundGeneralSurface02)
                .height(rowHeight)
                .width(boxWidth / 100f * 46f)
        )

        val positionState = remember { model.strikePositionsModelState }
        // A badge is shown for an open position or a working one; both sides read the same
        // positions State.
        if (positionState.value.hasCallPosition || positionState.value.hasCallWorkingPosition) {
            CallPositionIndicator(positionState)
        }

        if (positionState.value.hasPutPosition || positionState.value.hasPutWorkingPosition) {
            PutPositionIndicator(positionState)
        }
        val strikePrice = model.strikePrice()
        StrikeRowCenteredStrikeBox(
            strikePrice,
            rowHeight,
            boxWidth,
            Alignment.Center
        )

        // Profit/loss and price-range markers share the middle slot; the Row is composed only when
        // at least one of them is visible.
        val profitLossZoneState = remember { model.profitLossZoneState }
        val priceRangeModel = model.priceRange()
        val shouldShowProfitLoss = profitLossZoneState.value.shouldShow(index)
        if (shouldShowProfitLoss || priceRangeModel.shouldShow) {
            Row(
                Modifier
                    .height(rowHeight)
            ) {
                // Side weights of 46 around a middle weight of 13 put the markers in the centre
                // slot.
                Spacer(Modifier.weight(46f))
                Box(modifier = Modifier.fillMaxHeight().weight(13f)) {
                    if (shouldShowProfitLoss) {
                        ProfitLossIndicator(
                            profitLossZoneState.value.color(index)
                        )
                    }
                    if (priceRangeModel.shouldShow) {
                        PriceRangeIndicator(
                            priceRangeModel.color
                        )
                    }
                }
                Spacer(Modifier.weight(46f))
            }
        }

        // split rows
        Spacer(
            Modifier
                .align(Alignment.BottomStart)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01Deepest)
                .height(1.dp)
                .width(boxWidth / 100f * 46f)
        )

        Spacer(
            Modifier
                .align(Alignment.BottomEnd)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01Deepest)
                .height(1.dp)
                .width(boxWidth / 100f * 46f)
        )

        // The State holds a Pair: first says whether the put strike is selected; second must then
        // be non-null, or the !! throws.
        val putStrikeSelectedState = model.isPutStrikeSelected
        if (putStrikeSelectedState.value.first) {
            // When selected, PutRow is passed in as the row lambda so the indicator draws it,
            // instead of the plain PutRow in the else branch.
            StrikeSelectedIndicator(
                putStrikeSelectedState.value.second!!,
                alignment = Alignment.CenterEnd,
                boxWidth = boxWidth,
                zIndexState = zIndexState,
                row = { PutRow(model, rowHeight, boxWidth) },
                onMoved = { offset -> onLegMoved(model, strikePrices, offset, isVerticalPutMove = true) },
                isDragOutOfBound = { offset -> isDragOutOfBounds(model.strikePrice(), offset, strikePricesByIndex) },
                isSelectedByUser = model.isPutStrikeSelectedByUser,
                onDelete = { model.onDelete(false) },
                onClick = { model.onClick(false) },
                onDoubleTap = { model.onDoubleTap(false) }
            )
        } else {
            PutRow(model, rowHeight, boxWidth)
        }

        val callStrikeSelectedState = model.isCallStrikeSelected
        if (callStrikeSelectedState.value.first) {
            // No alignment is passed here, so StrikeSelectedIndicator uses its own default; the
            // put side uses CenterEnd.
            StrikeSelectedIndicator(
                callStrikeSelectedState.value.second!!,
                boxWidth = boxWidth,
                zIndexState = zIndexState,
                row = { CallRow(model, rowHeight, boxWidth) },
                onMoved = { offset -> onLegMoved(model, strikePrices, offset, isVerticalCallMove = true) },
                isDragOutOfBound = { offset -> isDragOutOfBounds(model.strikePrice(), offset, strikePricesByIndex) },
                isSelectedByUser = model.isCallStrikeSelectedByUser,
                onDelete = { model.onDelete(true) },
                onClick = { model.onClick(true) },
                onDoubleTap = { model.onDoubleTap(true) }
            )
        } else {
            CallRow(model, rowHeight, boxWidth)
        }

        val shouldShowStdDevLineState = model.stdDevLineState
        // The z-index is only ever raised during composition. The ITM check below runs after this
        // one, so a row showing both lines ends at 2, and on later recompositions this check sees
        // 2 and leaves it. A row showing only the deviation line stays at 1. The value goes back
        // to 0 only on dispose.
        if (shouldShowStdDevLineState.value.shouldShowStdDevLine) {
            if (zIndexState.value <= 0f) {
                zIndexState.value = 1f
            }
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .offset(y = (rowHeight.value.div(2) * (if (model.stdDevLineState.value.shouldOffsetLineUp) -1 else 1)).dp)
                    .zIndex(zIndexState.value)
            ) {
                StandardDeviationIndicator(
                    model.stdDevLineState.value.label,
                    offsetLabelUp = model.stdDevLineState.value.shouldOffsetLabelUp
                )
            }
        }
        // Raised to 2 so the ITM line draws above the deviation line of this row.
        if (itmState.value.shouldShowItmLine) {
            if (zIndexState.value <= 1f) {
                zIndexState.value = 2f
            }
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .offset(y = (rowHeight.value.div(2) * (if (itmState.value.shouldOffsetUp) -1 else 1)).dp)
                    .zIndex(zIndexState.value)
            ) {
                ItmIndicator(itmState.value.isInverted)
            }
        }
        // The marker starts at the left edge of the put slot, after 46 + 13 weight units. If the
        // model says to show it but stockPriceMarkerModel is null, an empty Row is composed.
        if (model.shouldShowStockPriceMarker()) {
            Row(Modifier.height(rowHeight)) {
                Spacer(Modifier.weight(46f))
                Spacer(Modifier.weight(13f))
                model.stockPriceMarkerModel?.let {
                    Box(
                        Modifier.fillMaxHeight().weight(46f)
                    ) {
                        Box(Modifier.align(Alignment.CenterStart)) {
                            StockPositionIndicator(
                                it.quantity,
                                it.color,
                                textColor = it.textColor
                            )
                        }
                    }
                }
            }
        }
        // Same layout as the stock marker above, driven by the working-order marker model.
        if (model.shouldShowWorkingStockPriceMarker()) {
            Row(Modifier.height(rowHeight)) {
                Spacer(Modifier.weight(46f))
                Spacer(Modifier.weight(13f))
                model.workingStockPriceMarkerModel?.let {
                    Box(
                        Modifier.fillMaxHeight().weight(46f)
                    ) {
                        Box(Modifier.align(Alignment.CenterStart)) {
                            StockPositionIndicator(
                                it.quantity,
                                it.color,
                                textColor = it.textColor
                            )
                        }
                    }
                }
            }
        }
        val lastPriceState = model.lastPriceState
        if (lastPriceState.value.shouldShow) {
            BoxWithConstraints(
                Modifier
                    .align(Alignment.Center)
                    .width(boxWidth / 100f * 13f)
            ) {
                val boxMaxWidth = maxWidth
                val lastPrice = model.lastPriceState.value
                Box(
                    Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = lastPrice.offset.dp - boxMaxWidth),
                    contentAlignment = Alignment.TopStart
                ) {
                    LastPriceIndicator(model.lastPriceState.value.color)
                }
            }
        }
    }
    // The constant key makes this effect run once. Its dispose runs only when the whole row leaves
    // composition, and it clears the raised z-index.
    DisposableEffect(true) {
        onDispose {
            model.onRowDisposed()
            zIndexState.value = 0f
        }
    }
}

/**
 * Scrollable put cells, anchored to the end of the row, with the same width rule as CallRow and
 * snapping to centre.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
private fun BoxScope.PutRow(
    model: OptionsTableChainRowModel,
    boxHeight: Dp,
    boxWidth: Dp,
) {
    val listState = createOptionsTableRowState()
    // The delegate reads the State value directly, so both backgrounds below recompose when
    // shading changes.
    val shouldDisplayShadedItmPut by remember { model.shouldDisplayShadedItmPut }
    // Snaps the horizontally scrolled put cells to the center position
    val snappingLayout = remember(listState) { SnapLayoutInfoProvider(listState, SnapPosition.Center) }
    val flingBehavior = rememberSnapFlingBehavior(snappingLayout)
    LazyRow(
        modifier = Modifier
            .height(boxHeight)
            .align(Alignment.CenterEnd)
            .width(boxWidth / 100 * 46f)
            .padding(
                start = OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE,
                top = 0.dp,
                end = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING,
                bottom = 1.dp
            )
            .background(
                if (shouldDisplayShadedItmPut) {
                    AppTheme.appColors.colorBackgroundGeneralSurface03
                } else {
                    AppTheme.appColors.colorBackgroundGeneralSurface02
                }
            ),
        state = listState,
        flingBehavior = flingBehavior
    ) {
        val cells = model.putCells()
        items(count = cells.size, key = { index -> cells[index].textState.id }) { index ->
            val cell = cells[index]
            // Called directly in composition rather than in an effect, so it runs on every
            // recomposition of this cell, not only when the cell first appears.
            cell.onCellReady()
            Box(
                modifier = Modifier
                    .heightIn(min = boxHeight)
                    .width(cell.width())
                    .fillMaxHeight()
                    .clickable(onClick = remember(index, cell) { { cell.onCellClicked(index) } })
                    .background(
                        if (shouldDisplayShadedItmPut) {
                            AppTheme.appColors.colorBackgroundGeneralSurface03
                        } else {
                            AppTheme.appColors.colorBackgroundGeneralSurface02
                        }
                    )
                    .padding(bottom = 1.dp)
            ) {
                // Put text is aligned to the end, mirroring the start alignment of the call cells.
                Text(
                    cell.textState.state.value,
                    Modifier
                        .width(cell.width())
                        .align(Alignment.CenterEnd),
                    style = chainRowTextStyle()
                )
            }
            // Keyed on textState, so onCellDisposed also runs when the cell's text state object
            // changes, not only when the cell scrolls away.
            DisposableEffect(cell.textState) {
                onDispose {
                    cell.onCellDisposed()
                }
            }
        }
    }
}

/**
 * Draws a 16dp circle badge on a rowHeight by boxWidth box shifted up by 8dp. The horizontal shift
 * depends on alignment: CenterEnd moves it 8dp left; any other alignment moves it to width - 8dp,
 * for example 92dp when width is 100dp.
 */
@Composable
fun ReplaceOrderIndicator(
    boxWidth: Dp,
    alignment: Alignment,
    width: Dp,
    strikeSelectedModel: StrikeSelectedIndicatorModel,
) {
    Box(
        modifier = Modifier
            .height(rowHeight)
            .width(boxWidth)
            .offset(
                y = -(replaceIndicatorSize / 2),
                x = if (alignment == Alignment.CenterEnd) {
                    -(replaceIndicatorSize / 2)
                } else {
                    width - (replaceIndicatorSize / 2)
                }
            )
    ) {
        Box(
            modifier = Modifier
                .size(replaceIndicatorSize)
                .border(
                    width = 1.dp,
                    color = strikeSelectedModel.color,
                    shape = CircleShape
                )
                .background(
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    shape = CircleShape
                )
        ) {
            // The letter comes from the string resource; its colour is forced to the primary text
            // colour over the quantity style.
            Text(
                text = stringResource(id = R.string.replace_letter),
                modifier = Modifier.align(Alignment.Center),
                style = AppTypography.Typography.xSmall650.strikeSelectorQuantityTextStyle().copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            )
        }
    }
}

/**
 * A label followed by a dashed line filling the rest of the row, used by ChainStrikeRowView for
 * the deviation line.
 */
@Composable
fun StandardDeviationIndicator(
    label: String,
    offsetLabelUp: Boolean = false,
) {
    Row(
        modifier = Modifier
            .heightIn(min = rowHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .offset(y = if (offsetLabelUp) -8.dp else 0.dp),
            style = AppTypography.Typography.xSmall400.copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                lineHeight = 14.sp
            )
        )
        // Intervals are in pixels: 8px dashes with 4px gaps, starting at phase 0.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 4f), 0f)
        // As the last child in the Row, the Canvas takes the width left after the label. The line
        // is drawn along y = 0 across the full canvas width.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(start = 4.dp),
            onDraw = {
                drawLine(
                    color = AppTheme.appColors.colorTextIconGeneralBlue,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = pathEffect
                )
            }
        )
    }
}
