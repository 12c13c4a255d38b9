/*
 * Holds already formatted text and boolean flags for an order confirmation view, so every price,
 * cost and fee arrives as a display string rather than a number. As a data class it is immutable:
 * a changed state is made with copy, and equality compares every field, so two states with
 * identical values are equal.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2

/**
 * Only the six nullable fields default to null, so a caller may omit them; every other field,
 * including isLoading, must be passed.
 */
data class OrderConfirmationDataModel(
    val isLoading: Boolean,
    val orderSummary: String,
    val orderDescription: String? = null,
    val commissionsDisclosure: String? = null,
    val isHalted: Boolean,
    val hardToBorrow: String? = null,
    val priceDescription: String,
    val hidePriceDetailsSection: Boolean,
    val lastInfo: String,
    val bidInfo: String,
    val askInfo: String,
    val tifDescription: String,
    val estTotalCost: String,
    val estTradeCost: String,
    val commission: String,
    val fees: String,
    val showKeyInfoLink: Boolean,
    val estAdditionalCost: String? = null,
    val showEstTradeCost: Boolean,
    val rollFuturesSymbolAndDateModel: RollFuturesViewModelV2.RollFuturesSymbolAndDateModel? = null,
    val showSwitchAccountButton: Boolean,
    val isCryptoOrder: Boolean,
) {
    companion object {
        /**
         * One fixed instance with all optional fields filled except the roll-futures model, and
         * the price details section shown.
         */
        val previewData = OrderConfirmationDataModel(
            isLoading = false,
            orderSummary = "Buy 100 shares of AAPL",
            orderDescription = "You’re covering a short position",
            commissionsDisclosure = "Zero Hash receives a 50-75bp markup/markdown of the executed order price of which Acme Brokerage receives 65%.",
            isHalted = true,
            hardToBorrow = "HARD TO BORROW",
            priceDescription = "Market",
            hidePriceDetailsSection = false,
            lastInfo = "$227.37 x 10 Q",
            bidInfo = "$227.37 x 10 Q",
            askInfo = "$227.37 x 10 Q",
            tifDescription = "Until the end of the day",
            estTotalCost = "$22737.73",
            estTradeCost = "$22737",
            commission = "$0.00",
            fees = "$0.73",
            showKeyInfoLink = false,
            estAdditionalCost = "$0.00",
            showEstTradeCost = true,
            rollFuturesSymbolAndDateModel = null,
            showSwitchAccountButton = true,
            isCryptoOrder = true
        )
    }
}
