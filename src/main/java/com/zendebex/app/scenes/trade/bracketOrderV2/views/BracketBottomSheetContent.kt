/*
 * Shows the bottom-sheet content for a bracket order, chosen by two shared states: which sheet is
 * open and which bracket leg (Profit or StopLoss) it edits. The caller opens a sheet by setting
 * both states. Each Done action sets both back to null, so the next composition falls through to
 * the empty branch and draws nothing. Order-type, time-in-force and price sheets each read their
 * options and handlers from the entry data of the matching leg.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomDoneContainer
import com.zendebex.app.compose.reusable.BottomMenuBox
import com.zendebex.app.compose.reusable.numPad.NumPadView
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.CloseAtProfitEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.StopLossEntryData
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType

/**
 * Reading both MutableState values inside this composable makes it recompose whenever either
 * changes.
 */
@Composable
fun BracketBottomSheetContent(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    bottomSheetSelectedBracketType: MutableState<BracketOrderType?>,
    closeAtProfitEntryData: CloseAtProfitEntryData,
    stopLossEntryData: StopLossEntryData
) {
    when (bottomSheetSelectedType.value) {
        BottomSheetType.ORDER_TYPE -> {
            // Order-type options always come from the stop-loss leg, even when the bracket type is
            // Profit.
            val orderTypeData = stopLossEntryData.orderTypeData
            BottomMenuBox(
                options = orderTypeData.orderTypeOptions,
                onClickOption = { orderTypeData.onClickOrderType(it) },
                onDoneClicked = {
                    bottomSheetSelectedType.value = null
                    bottomSheetSelectedBracketType.value = null
                },
                selectedOption = orderTypeData.selectedOrderType
            )
        }
        BottomSheetType.TIME_IN_FORCE -> {
            // Chooses the time-in-force data of the selected leg; a null bracket type gives null,
            // so the menu is skipped and the sheet stays empty.
            when (bottomSheetSelectedBracketType.value) {
                BracketOrderType.Profit -> {
                    closeAtProfitEntryData.tifData
                }
                BracketOrderType.StopLoss -> {
                    stopLossEntryData.tifData
                }
                else -> {
                    null
                }
            }?.let { tifData ->
                BottomMenuBox(
                    options = tifData.tifOptions,
                    onClickOption = { option -> tifData.onClickTimeInForce(option) },
                    onDoneClicked = {
                        bottomSheetSelectedType.value = null
                        bottomSheetSelectedBracketType.value = null
                    },
                    selectedOption = tifData.selectedTimeInForce
                )
            }
        }
        // Both price sheets share one Done container, and the inner match picks the input; an
        // unmatched pair still shows the container, with Done but no keypad.
        BottomSheetType.STOP_PRICE, BottomSheetType.LIMIT_PRICE -> {
            BottomDoneContainer(
                onDoneClicked = {
                    bottomSheetSelectedType.value = null
                    bottomSheetSelectedBracketType.value = null
                },
                contentHorizontalPadding = ThemeDimensions.space200
            ) {
                // Pick the price input that belongs to the selected sheet and bracket leg
                when (bottomSheetSelectedType.value to bottomSheetSelectedBracketType.value) {
                    // For example, LIMIT_PRICE with Profit edits the profit price, while
                    // STOP_PRICE with Profit matches no case and falls to else.
                    Pair(BottomSheetType.LIMIT_PRICE, BracketOrderType.Profit) -> {
                        closeAtProfitEntryData.priceInputModel
                    }
                    Pair(BottomSheetType.STOP_PRICE, BracketOrderType.StopLoss) -> {
                        stopLossEntryData.stopPriceInputModel
                    }
                    // The stop-loss leg has both a stop price and a limit price, so its two sheets
                    // map to separate input models.
                    Pair(BottomSheetType.LIMIT_PRICE, BracketOrderType.StopLoss) -> {
                        stopLossEntryData.limitPriceInputModel
                    }
                    else -> { null }
                }?.let { priceInputModel ->
                    NumPadView(
                        textFieldValue = priceInputModel.numericValue,
                        uneditableChars = priceInputModel.uneditableChars
                    )
                }
            }
        }
        else -> { }
    }
}

@Preview
@Composable
private fun BracketBottomSheetContentPreview() {
    // The preview opens the order-type sheet on the StopLoss leg, so it draws the menu built from
    // StopLossEntryData.previewData.
    val bottomSheetSelectedType = remember { mutableStateOf<BottomSheetType?>(BottomSheetType.ORDER_TYPE) }
    val bottomSheetSelectedBracketType = remember { mutableStateOf<BracketOrderType?>(BracketOrderType.StopLoss) }
    AppTheme {
        BracketBottomSheetContent(
            bottomSheetSelectedType = bottomSheetSelectedType,
            bottomSheetSelectedBracketType = bottomSheetSelectedBracketType,
            closeAtProfitEntryData = CloseAtProfitEntryData.previewData,
            stopLossEntryData = StopLossEntryData.previewData
        )
    }
}
