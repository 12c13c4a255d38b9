/*
 * Holds the text, visibility flags, order-kind flags and click callbacks for an order confirmation
 * footer. The companion builds fixed sample instances for previews.
 */
package com.zendebex.app.scenes.trade.confirmationV2

/**
 * Each message string has its own Boolean flag, so a message can be set but hidden.
 * zeroHashTradingNotice is null unless given.
 */
data class OrderConfirmationFooterDataModel(
    val reviewButtonOrderSummary: String,
    val errorMessage: String,
    val showErrorMessage: Boolean,
    val warningMessage: String,
    val showWarningMessage: Boolean,
    val depositFundsMessage: String,
    val showDepositMessage: Boolean,
    val isOcoOrder: Boolean,
    val isRollFutures: Boolean,
    val isBuyOrder: Boolean,
    val onDepositFundsClicked: () -> Unit,
    val onSubmitClicked: () -> Unit,
    val zeroHashTradingNotice: String? = null,
    val isOwnerAccount: Boolean
) {
    companion object {
        /**
         * The label is "Submit Order" for OCO, otherwise "Buy 100 AAPL". All messages are empty
         * and hidden, the callbacks do nothing, and the notice is set only for crypto.
         */
        fun previewData(isOcoOrder: Boolean, isCryptoOrder: Boolean) = OrderConfirmationFooterDataModel(
            if (isOcoOrder) "Submit Order" else "Buy 100 AAPL",
            "",
            false,
            "",
            false,
            "",
            false,
            isOcoOrder,
            false,
            true,
            {},
            {},
            if (isCryptoOrder) "Cryptocurrency trading provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC." else null,
            true
        )
    }
}
