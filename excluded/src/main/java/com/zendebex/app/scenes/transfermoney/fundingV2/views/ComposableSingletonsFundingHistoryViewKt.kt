/*
 * Two composable lambdas render FundingHistoryView at full width, one with no entries and one with
 * previewData, so the same view draws both the empty and the populated data.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryData

internal object `ComposableSingletons$FundingHistoryViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Passes a FundingHistoryData built from an empty list.
            FundingHistoryView(FundingHistoryData(emptyList()))
        }
    }

    internal val lambda_2: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            FundingHistoryView(FundingHistoryData.previewData)
        }
    }
}
