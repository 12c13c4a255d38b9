/*
 * Renders the take-profit part of a bracket order as a section header, a raised card holding a
 * limit-price picker and an optional time-in-force row, and a green footer with the estimated
 * profit. All values shown come from CloseAtProfitEntryData. Which row looks selected depends on
 * two MutableState values owned by the caller. A row counts as selected only when the open bottom
 * sheet matches it and the active bracket type is Profit, so a sheet opened for another bracket
 * never highlights rows here. Row clicks go up through onBottomSheetRowClicked as a Float plus a
 * BottomSheetType.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.CloseAtProfitEntryData
import com.zendebex.app.scenes.trade.confirmationV2.views.SectionHeader
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceRow
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.util.ComposeUtils

/**
 * The caller shares the two MutableState holders with other bracket sections. This composable only
 * reads them, while TimeInForceRow also receives the bottom-sheet state itself.
 */
@Composable
fun CloseAtProfitEntryBox(
    fragmentManager: FragmentManager,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    currentSelectedBracketType: MutableState<BracketOrderType?>,
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    closeAtProfitEntryData: CloseAtProfitEntryData,
) {
    // Colors come from the LocalAppColors composition local, so they follow whatever provider
    // encloses this call; the preview supplies one through AppTheme.
    val theme = LocalAppColors.current.theme

    // Children are spaced by space000, so the only real gap between the header and the card is the
    // explicit Spacer below.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000),
        horizontalAlignment = Alignment.Start
    ) {

        // Section header
        SectionHeader(R.drawable.consensus_buy, R.string.profit_title)

        // Separates the section header from the card by space200.
        Spacer(modifier = Modifier.height(ThemeDimensions.space200))

        // Content
        TradeCard(
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // price Picker
                    BracketPriceView(
                        title = stringResource(R.string.limit_price_title),
                        description = stringResource(R.string.limit_price_description),
                        numericInputModel = closeAtProfitEntryData.priceInputModel,
                        isSelected = currentSelectedBottomSheetType.value == BottomSheetType.LIMIT_PRICE && currentSelectedBracketType.value == BracketOrderType.Profit,
                        showSegmentedControl = true,
                        currentSelectedOption = closeAtProfitEntryData.priceInputType,
                        onSelectedOption = closeAtProfitEntryData.onPriceTypeSelected,
                        onBottomSheetRowClicked = {
                            onBottomSheetRowClicked.invoke(it, BottomSheetType.LIMIT_PRICE)
                        },
                        priceIndicationData = closeAtProfitEntryData.priceIndicationData
                    )

                    // When isShow is false, both the SectionSpacer and the time-in-force row are
                    // left out, leaving only the price picker in the card.
                    if (closeAtProfitEntryData.tifData.isShow) {
                        // Time in force
                        SectionSpacer()

                        // This gets the raw two-argument callback, unlike the price view, which
                        // tags its clicks with LIMIT_PRICE. Both flags also require the Profit
                        // bracket. For example, with GOOD_TILL_DATE open for the Loss bracket,
                        // isEndDateSelected is false here.
                        TimeInForceRow(
                            fragmentManager = fragmentManager,
                            timeInForceDataModel = closeAtProfitEntryData.tifData,
                            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                            onBottomSheetRowClicked = onBottomSheetRowClicked,
                            isTifSelected = currentSelectedBottomSheetType.value == BottomSheetType.TIME_IN_FORCE && currentSelectedBracketType.value == BracketOrderType.Profit,
                            isEndDateSelected = currentSelectedBottomSheetType.value == BottomSheetType.GOOD_TILL_DATE && currentSelectedBracketType.value == BracketOrderType.Profit,
                        )
                    }
                }
            },
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = ThemeDimensions.space300),
            backgroundColor = theme.colorBackgroundGeneralSurface02Raised
        )

        // Sits outside the card, directly under it in the column, and shows estProfit exactly as
        // provided, with green background and text colors.
        BracketEntryBoxFooter(
            title = stringResource(R.string.profit_est),
            backgroundColor = theme.colorBackgroundAccentGreenAlpha03,
            textColor = theme.colorTextIconGeneralGreen,
            value = closeAtProfitEntryData.estProfit
        )

    }
}

/**
 * Renders with both selection states null, so no row appears selected, using the shared preview
 * fragment manager and preview data.
 */
@Preview
@Composable
private fun CloseAtProfitEntryBoxPreview() {
    AppTheme {
        CloseAtProfitEntryBox(
            fragmentManager = ComposeUtils.PreviewFragmentManager,
            currentSelectedBottomSheetType = remember { mutableStateOf(null) },
            currentSelectedBracketType = remember { mutableStateOf(null) },
            onBottomSheetRowClicked = { _, _ -> },
            closeAtProfitEntryData = CloseAtProfitEntryData.previewData
        )
    }
}
