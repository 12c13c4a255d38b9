/*
 * Holds the state for a close-at-profit entry form: the selected input mode and a callback to
 * change it, the price field and time-in-force models, an estimated-profit label and price
 * indication data.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel
import tasty.ui.orderentry.complex.BracketOrderEntryManager

data class CloseAtProfitEntryData(
    val priceInputType: BracketOrderEntryManager.InputMode,
    val onPriceTypeSelected: (BracketOrderEntryManager.InputMode) -> Unit,
    val priceInputModel: NumericInputModel,
    val tifData: TimeInForceDataModel,
    val estProfit: String,
    val priceIndicationData: PriceIndicationData
) {
    companion object {
        /**
         * Sample instance built from the other models' preview data, with a no-op mode-selection
         * callback.
         */
        val previewData = CloseAtProfitEntryData(
            BracketOrderEntryManager.InputMode.PRICE, { },
            NumericInputModel.previewData,
            TimeInForceDataModel.previewData,
            "+$1234.00 (5.00%)",
            PriceIndicationData.previewData,
        )
    }
}
