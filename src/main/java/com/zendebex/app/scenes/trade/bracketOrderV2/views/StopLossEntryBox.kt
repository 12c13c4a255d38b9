/*
 * Renders the stop-loss part of a bracket order as a section header, a raised card of input rows
 * and a footer that shows an estimated amount. The composable keeps no state of its own. The
 * caller's two MutableState values, the open bottom sheet and the active bracket leg, decide which
 * row is highlighted. Each row reports a click through onBottomSheetRowClicked with a vertical
 * coordinate and a BottomSheetType. StopLossEntryData decides which rows appear: limit price only
 * for stop-limit orders, time in force only when tifData.isShow is true.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentManager

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.TitleSelectionRow
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.StopLossEntryData
import com.zendebex.app.scenes.trade.confirmationV2.views.SectionHeader
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceRow
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.util.ComposeUtils

/**
 * Reads the .value of both states to compute the selection flags. The bottom-sheet state object is
 * also passed on to TimeInForceRow.
 */
@Composable
internal fun StopLossEntryBox(
    fragmentManager: FragmentManager,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    currentSelectedBracketType: MutableState<BracketOrderType?>,
    onBottomSheetRowClicked: (yCoordinate: Float, type: BottomSheetType) -> Unit,
    stopLossEntryData: StopLossEntryData,
) {
    val colors = LocalAppColors.current.theme
    Column {
        SectionHeader(
            icon = R.drawable.consensus_sell,
            title = R.string.loss_title
        )

        Spacer(modifier = Modifier.height(ThemeDimensions.space200))

        // zIndex(1f) draws the card above siblings at the default zIndex of zero, such as the
        // footer, wherever they overlap.
        TradeCard(
            content = {
                Column {
                    // This highlight tests only the open sheet type, not the bracket leg. A null
                    // selected order type shows as an empty value.
                    TitleSelectionRow(
                        title = stringResource(id = R.string.order_type),
                        currentValue = stopLossEntryData.orderTypeData.selectedOrderType?.title ?: "",
                        onClick = { onBottomSheetRowClicked(it, BottomSheetType.ORDER_TYPE) },
                        modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                        isSelected = (currentSelectedBottomSheetType.value == BottomSheetType.ORDER_TYPE)
                    )

                    SectionSpacer()
                    // The stop-price row is always shown. It is highlighted only when the
                    // STOP_PRICE sheet is open and the active leg is StopLoss, so the same sheet
                    // opened for another leg leaves this row plain. The segmented control appears
                    // only for stop-market orders. Both price rows share priceInputType and
                    // onPriceTypeSelected, so switching the input type in one row also switches it
                    // in the other.
                    BracketPriceView(
                        title = stringResource(id = R.string.stop_price_title),
                        description = stringResource(id = R.string.stop_price_description),
                        numericInputModel = stopLossEntryData.stopPriceInputModel,
                        isSelected = (currentSelectedBottomSheetType.value == BottomSheetType.STOP_PRICE
                                && currentSelectedBracketType.value == BracketOrderType.StopLoss),
                        showSegmentedControl = stopLossEntryData.isStopMarket(),
                        currentSelectedOption = stopLossEntryData.priceInputType,
                        onSelectedOption = stopLossEntryData.onPriceTypeSelected,
                        onBottomSheetRowClicked = { onBottomSheetRowClicked(it, BottomSheetType.STOP_PRICE) },
                        priceIndicationData = stopLossEntryData.stopPriceIndicationData
                    )
                    // The limit-price row exists only for stop-limit orders.
                    if (stopLossEntryData.isStopLimit()) {
                        SectionSpacer()
                        // showSegmentedControl gets isStopLimit(), which is always true inside
                        // this branch. So whenever this row is drawn, it shows the control.
                        BracketPriceView(
                            title = stringResource(id = R.string.limit_price_title),
                            description = stringResource(id = R.string.limit_price_description),
                            numericInputModel = stopLossEntryData.limitPriceInputModel,
                            isSelected = (currentSelectedBottomSheetType.value == BottomSheetType.LIMIT_PRICE
                                    && currentSelectedBracketType.value == BracketOrderType.StopLoss),
                            showSegmentedControl = stopLossEntryData.isStopLimit(),
                            currentSelectedOption = stopLossEntryData.priceInputType,
                            onSelectedOption = stopLossEntryData.onPriceTypeSelected,
                            onBottomSheetRowClicked = {
                                onBottomSheetRowClicked(
                                    it,
                                    BottomSheetType.LIMIT_PRICE
                                )
                            },
                            priceIndicationData = stopLossEntryData.limitPriceIndicationData
                        )
                    }

                    // SectionSpacer is added inside the branch so a hidden time-in-force row
                    // leaves no extra gap.
                    if(stopLossEntryData.tifData.isShow){
                        SectionSpacer()

                        // The callback is passed through unchanged, so TimeInForceRow chooses its
                        // own BottomSheetType for each click. Two flags separate the TIME_IN_FORCE
                        // sheet from the GOOD_TILL_DATE sheet, and both also require the StopLoss
                        // leg.
                        TimeInForceRow(
                            fragmentManager = fragmentManager,
                            timeInForceDataModel = stopLossEntryData.tifData,
                            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                            onBottomSheetRowClicked = onBottomSheetRowClicked,
                            isTifSelected = (currentSelectedBottomSheetType.value == BottomSheetType.TIME_IN_FORCE && currentSelectedBracketType.value == BracketOrderType.StopLoss),
                            isEndDateSelected = (currentSelectedBottomSheetType.value == BottomSheetType.GOOD_TILL_DATE && currentSelectedBracketType.value == BracketOrderType.StopLoss),
                        )
                    }

                }
            },
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = ThemeDimensions.space300),
            backgroundColor = colors.colorBackgroundGeneralSurface02Raised,
        )

        // isDebitOrder picks the loss label with red background and text, or else the profit label
        // with green. The shown value is estLoss either way, so only the wording and colour
        // change. For example, a credit order shows estLoss under the profit label in green.
        BracketEntryBoxFooter(
            title = if (stopLossEntryData.isDebitOrder) stringResource(R.string.loss_est) else stringResource(
                R.string.profit_est
            ),
            value = stopLossEntryData.estLoss,
            backgroundColor = if (stopLossEntryData.isDebitOrder) {
                colors.colorBackgroundAccentRedAlpha03
            } else {
                colors.colorBackgroundAccentGreenAlpha03
            },
            textColor = if (stopLossEntryData.isDebitOrder) {
                colors.colorTextIconGeneralRed
            } else {
                colors.colorTextIconGeneralGreen
            }
        )
    }
}

// Preview
@Preview
@Composable
private fun StopLossEntryBoxPreview() {
    // The preview starts with the LIMIT_PRICE sheet open and the StopLoss leg active. If the
    // preview data is a stop-limit order, its limit-price row renders highlighted.
    val currentSelectedBottomSheetType = remember {
        mutableStateOf<BottomSheetType?>(BottomSheetType.LIMIT_PRICE)
    }

    val currentSelectedBracketType = remember {
        mutableStateOf<BracketOrderType?>(BracketOrderType.StopLoss)
    }

    AppTheme {
        // The click handler is a no-op, so taps in the preview change neither state, and the
        // highlight stays fixed.
        StopLossEntryBox(
            fragmentManager = ComposeUtils.PreviewFragmentManager,
            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
            currentSelectedBracketType = currentSelectedBracketType,
            onBottomSheetRowClicked = { _, _ -> },
            stopLossEntryData = StopLossEntryData.previewData
        )
    }
}
