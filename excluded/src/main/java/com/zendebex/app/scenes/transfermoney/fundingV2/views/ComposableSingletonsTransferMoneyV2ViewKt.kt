/*
 * Renders TransferMoneyV2View with FundingHistoryData.previewData, a no-op first callback, a
 * two-argument lambda that always returns a fixed URL string, and null as the last argument.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.runtime.Composable
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryData

internal object `ComposableSingletons$TransferMoneyV2ViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        val previewData = FundingHistoryData.previewData
        TransferMoneyV2View({}, { _, _ -> "https://example.com" }, previewData, null)
    }
}
