/*
 * Holds a nullable list of funding history rows and an error callback that defaults to a no-op.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.model

data class FundingHistoryData(
    val items: List<FundingHistoryItemData>?,
    val onErrorAction: () -> Unit = {},
) {
    companion object {
        val previewData =
            FundingHistoryData(
                items = FundingHistoryItemData.previewData,
            )
    }
}
