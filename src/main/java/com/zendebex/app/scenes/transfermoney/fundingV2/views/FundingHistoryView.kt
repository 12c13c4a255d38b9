/*
 * Shows a funding history in one of three states chosen from data.items: a centered spinner while
 * it is null, an empty-state message when it is empty, and a scrolling list of FundingHistoryItem
 * rows otherwise. On first composition it also calls the data's onErrorAction once. Two previews
 * render the empty and populated states.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryData
import com.zendebex.app.view.EmptyStateView

@Preview(
    name = "Funding History Empty Item",
)
@Composable
private fun FundingHistoryEmptyItemPreview() {

    AppTheme {
        // An empty list renders the empty state.
        FundingHistoryView(data = FundingHistoryData(emptyList()))
    }
}

@Preview
@Composable
private fun FundingHistoryItemPreview() {

    AppTheme {
        // Renders the populated list branch from the model's sample data.
        FundingHistoryView(data = FundingHistoryData.previewData)
    }
}

@Composable
fun FundingHistoryView(data: FundingHistoryData) {
    // Execute the error action only once when the composable is first entered
    LaunchedEffect(Unit) {
        // Because the key is Unit, a new data with a different onErrorAction does not restart this
        // effect. It runs again only when the view re-enters composition.
        data.onErrorAction()
    }

    when {
        // A null list stands for data that is still loading.
        data.items == null -> {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = ThemeDimensions.space300),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(ThemeDimensions.size1000),
                    color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
                )
            }
        }
        // Order matters: this branch relies on the null case above having been ruled out, so items
        // is treated as non-null here.
        data.items.isEmpty() -> {
            EmptyStateView(
                headerText = stringResource(id = R.string.no_transfers_found),
                bodyText = stringResource(id = R.string.no_transfers_found_body),
                icon = R.drawable.not_found
            )
        }
        else -> {
            LazyColumn(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200)
            ) {
                // No key is given, so rows are identified by their position in the list.
                items(data.items) {
                    FundingHistoryItem(it)
                }
            }
        }
    }
}
