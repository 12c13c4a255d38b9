/*
 * Holds three preformatted display strings for a trigger order entry, plus a fixed sample instance
 * for previews.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

data class TriggerEntryData(
    val orderSummary: String,
    val price: String,
    val timeInForce: String,
) {
    companion object {
        val previewData = TriggerEntryData(
            "Buy 100 shares of AAPL",
            "Limit at $100.00, trigger at $101.00",
            "Until the end of day"
        )
    }
}
