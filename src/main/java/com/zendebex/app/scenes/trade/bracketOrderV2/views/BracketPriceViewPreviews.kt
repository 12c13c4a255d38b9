/*
 * Previews a selected BracketPriceView in price input mode with the segmented control shown. Its
 * numeric field and price indication are fed from previewData fixtures.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable

import com.zendebex.app.scenes.trade.bracketOrderV2.model.PriceIndicationData
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel

import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * onSelectedOption and onBottomSheetRowClicked are no-ops, so switching mode or tapping the row
 * leaves the preview unchanged.
 */
@Composable
internal fun bracketPriceViewPreview() =
    BracketPriceView(
        title = "Limit",
        description = "Price at which to buy or sell the underlying",
        numericInputModel = NumericInputModel.previewData,
        isSelected = true,
        showSegmentedControl = true,
        currentSelectedOption = BracketOrderEntryManager.InputMode.PRICE,
        onSelectedOption = {},
        onBottomSheetRowClicked = {},
        priceIndicationData = PriceIndicationData.previewData,
    )
