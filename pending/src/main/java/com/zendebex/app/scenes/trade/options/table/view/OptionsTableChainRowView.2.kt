package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel
import kotlin.Lazy

internal val rowHeight: Dp = 36.dp

@Composable
fun ChainStrikeRowView(
    model: OptionsTableChainRowModel,
    strikePrices: Lazy<List<() -> String>>,
    index: Int,
    zIndex: Float = 0f
) {
    // Held as state so the indicators below and the dispose handler can raise or reset this row's
    // stacking level after first composition.
    val zIndexState = remember { mutableStateOf(zIndex) }
    val itmState = remember { model.itmLineState }
    // Built on first use only, from a dragged strike label, so rows that are never dragged skip
    // calling every price provider. Keys are list positions, so a lookup past the end returns
    // null.
    val strikePricesByIndex by lazy {
        strikePrices.value.mapIndexed { index, stringProvider -> index to stringProvider() }.toMap()
    }
    // Called on every recomposition, not once; clearRowReady in the dispose handler is its
    // counterpart.
    model.onRowReady()
    BoxWithConstraints(
        Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .zIndex(zIndexState.value)
    ) {
        val boxWidth = this.maxWidth
        val isCallShaded = remember { model.shouldDisplayShadedItmCall }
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
        if (positionState.value.hasCallPosition || positionState.value.hasCallWorkingPosition) {
            CallPositionIndicator(this, positionState)
        }

        if (positionState.value.hasPutPosition || positionState.value.hasPutWorkingPosition) {
            PutPositionIndicator(this, positionState)
        }
        val strikePrice = model.strikePrice()
        StrikeRowCenteredStrikeBox(
            this,
            strikePrice,
            rowHeight,
            boxWidth,
            Alignment.Center
        )

        val profitLossZoneState = remember { model.profitLossZoneState }
        val priceRangeModel = model.priceRange()
        val shouldShowProfitLoss = profitLossZoneState.value.shouldShow(index)
        if (shouldShowProfitLoss || priceRangeModel.shouldShow) {
            Row(
                Modifier
                    .height(rowHeight)
            ) {
                // Weights 46 : 13 : 46 place the middle box over the strike column; the total is
                // 105, so the middle takes about 12.4 %, not the 13 % used for the last-price box.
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

        val putStrikeSelectedState = model.isPutStrikeSelected
        // The selected flag is paired with a value that must be non-null whenever the flag is
        // true; a null here throws.
        if (putStrikeSelectedState.value.first) {
            StrikeSelectedIndicator(
                putStrikeSelectedState.value.second!!,
                alignment = Alignment.CenterEnd,
                width = boxWidth,
                zIndexState = zIndexState,
                content = { PutRow(this, model, rowHeight, boxWidth) },
                onDrag = { dragOffset: Float ->
                    model.onPutStrikeDragged(dragOffset, constraints.maxWidth, strikePrices.value)
                },
                strikeLabel = { indexOffset: Int -> strikePricesByIndex[model.putStrikeIndexFor(indexOffset)] },
                isSelectedByUser = model.isPutStrikeSelectedByUser,
                onDragStarted = { model.onPutStrikeDragStarted() },
                onDragEnded = { model.onPutStrikeDragEnded() },
                onRemove = { model.onPutStrikeRemoved() }
            )
        } else {
            PutRow(this, model, rowHeight, boxWidth)
        }

        val callStrikeSelectedState = model.isCallStrikeSelected
        if (callStrikeSelectedState.value.first) {
            StrikeSelectedIndicator(
                callStrikeSelectedState.value.second!!,
                width = boxWidth,
                zIndexState = zIndexState,
                content = { CallRow(this, model, rowHeight, boxWidth) },
                onDrag = { dragOffset: Float ->
                    model.onCallStrikeDragged(dragOffset, constraints.maxWidth, strikePrices.value)
                },
                strikeLabel = { indexOffset: Int -> strikePricesByIndex[model.callStrikeIndexFor(indexOffset)] },
                isSelectedByUser = model.isCallStrikeSelectedByUser,
                onDragStarted = { model.onCallStrikeDragStarted() },
                onDragEnded = { model.onCallStrikeDragEnded() },
                onRemove = { model.onCallStrikeRemoved() }
            )
        } else {
            CallRow(this, model, rowHeight, boxWidth)
        }

        val shouldShowStdDevLineState = model.stdDevLineState
        if (shouldShowStdDevLineState.value.shouldShowStdDevLine) {
            // Raise this row above its neighbours so the deviation line, drawn half a row beyond
            // the bottom edge, is not covered by the next row. Only raises, never lowers, so a
            // higher level set elsewhere stays.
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
                    shouldOffsetLabelUp = !model.stdDevLineState.value.shouldOffsetLabelUp
                )
            }
        }
        if (itmState.value.shouldShowItmLine) {
            // The ITM line must sit above the deviation line, so it needs level 2; an earlier
            // raise to 1 is lifted further, never lowered.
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
        // Stock markers skip the strike column and sit at the start of the right-hand 46 % area.
        // When the marker model is null nothing is drawn, even if the flag is set.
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
            // Centred and limited to 13 % of the row width, so it lies over the strike column.
            BoxWithConstraints(
                Modifier
                    .align(Alignment.Center)
                    .width(boxWidth / 100f * 13f)
            ) {
                Text(
                    model.lastPriceText()
                )
            }
        }
    }
    // Keyed on a constant, so this runs once per entry into composition; on leaving it undoes
    // onRowReady and resets the raised z-index so a reused row starts flat.
    DisposableEffect(true) {
        onDispose {
            model.clearRowReady()
            zIndexState.value = 0f
        }
    }
}
