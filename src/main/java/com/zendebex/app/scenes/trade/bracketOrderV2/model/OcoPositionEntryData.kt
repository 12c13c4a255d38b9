/*
 * Carries already-formatted display strings for one position: description, trade price, total
 * cost, mark and net liquidity.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.model

data class OcoPositionEntryData(
    val description: String,
    val tradePrice: String,
    val totalCost: String,
    val mark: String,
    val netLiquidity: String
) {
    companion object {
        /**
         * The sample values are fixed text, so nothing here is computed or parsed.
         */
        val previewData = OcoPositionEntryData(
            description = "100 shares of AAPL",
            tradePrice = "$123.45",
            totalCost = "\$1,234.56",
            mark = "$12.34",
            netLiquidity = "\$123.45"
        )
    }
}
