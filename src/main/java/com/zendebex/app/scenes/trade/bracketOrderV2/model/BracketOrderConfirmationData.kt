/*
 * Bundles the profit-side and loss-side row/value pairs of a bracket order with the flags and
 * labels a confirmation screen needs.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

data class BracketOrderConfirmationData(
    val profitEntryData: List<Pair<BracketEntryConfirmationRowData, String>>,
    val lossEntryData: List<Pair<BracketEntryConfirmationRowData, String>>,
    val isStopLossDebitOrder: Boolean,
    val isOcoOrder: Boolean,
    val actionText: String,
    val symbol: String = "",
    val positionDescription: String = ""
) {
    companion object {
        /**
         * Builds sample data from the row enum's fixed preview rows. isOcoOrder sits positionally
         * in its own fourth slot after a named argument, which Kotlin allows.
         */
        fun previewData(isOcoOrder: Boolean) = BracketOrderConfirmationData(
            BracketEntryConfirmationRowData.previewData_profit,
            BracketEntryConfirmationRowData.previewData_loss,
            isStopLossDebitOrder = true,
            isOcoOrder,
            "SELL TO CLOSE",
            positionDescription = "100 shares of TSLA"
        )
    }
}
