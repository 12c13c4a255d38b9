/*
 * Stacks a FundingHistoryItem for each entry of FundingHistoryItemData.previewData in one column,
 * held as a single composable lambda.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryItemData

internal object `ComposableSingletons$FundingHistoryItemKt` {
    /**
     * A fixed 300 dp width bounds every item whatever the parent size is; the gaps between items
     * come from the theme's space100.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
            horizontalAlignment = Alignment.Start
        ) {
            // Items follow list order, and an empty list yields an empty column.
            for (item in FundingHistoryItemData.previewData) {
                FundingHistoryItem(item)
            }
        }
    }
}
