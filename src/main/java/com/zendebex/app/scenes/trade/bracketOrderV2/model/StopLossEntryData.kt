/*
 * Bundles what a stop-loss entry section needs: the input mode with its change callback, the stop
 * and limit price inputs, time in force, order-type choice, estimated-loss text, a debit flag and
 * an indication line for each price. Two helpers read the selected order type so callers can
 * branch on stop-limit versus stop-market.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

import com.cylania.trade.model.OrderType
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel
import tasty.ui.orderentry.complex.BracketOrderEntryManager

data class StopLossEntryData(
    val priceInputType: BracketOrderEntryManager.InputMode,
    val onPriceTypeSelected: (BracketOrderEntryManager.InputMode) -> Unit,
    val stopPriceInputModel: NumericInputModel,
    val limitPriceInputModel: NumericInputModel,
    val tifData: TimeInForceDataModel,
    val orderTypeData: OrderTypeDataModel<OrderType>,
    val estLoss: String,
    val isDebitOrder: Boolean,
    val stopPriceIndicationData: PriceIndicationData,
    val limitPriceIndicationData: PriceIndicationData
) {
    /**
     * With no selected order type, the safe call yields null, which never equals STOP_LIMIT, so
     * this returns false.
     */
    fun isStopLimit(): Boolean = orderTypeData.selectedOrderType?.value == OrderType.STOP_LIMIT

    /**
     * The same null rule applies here, and any order type other than these two makes both helpers
     * false.
     */
    fun isStopMarket(): Boolean = orderTypeData.selectedOrderType?.value == OrderType.STOP_MARKET

    companion object {
        /**
         * The sample reuses one numeric-input preview for both the stop and limit inputs, and one
         * indication preview for both lines.
         */
        val previewData = StopLossEntryData(
            priceInputType = BracketOrderEntryManager.InputMode.PRICE,
            onPriceTypeSelected = {},
            stopPriceInputModel = NumericInputModel.previewData,
            limitPriceInputModel = NumericInputModel.previewData,
            tifData = TimeInForceDataModel.previewData,
            orderTypeData = OrderTypeDataModel.previewData,
            estLoss = "-\$1234.00 (5.00%)",
            isDebitOrder = true,
            stopPriceIndicationData = PriceIndicationData.previewData,
            limitPriceIndicationData = PriceIndicationData.previewData
        )
    }
}
