/*
 * Draws one OCO summary card for a bracket order, titled with the profit entry's symbol, holding
 * one EntrySummaryView for the profit entry and one for the loss entry, ordered by the isLongOrder
 * flag.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.order.viewComplex.OcoOverviewContainer
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel

@Composable
fun SummaryOcoOrdersContainer(
    profitModel: BracketProfitEntryViewModel,
    lossModel: BracketLossEntryViewModel,
    isLongOrder: Boolean
) {

    OcoOverviewContainer(headerTitle = profitModel.symbol) {

        // Long orders list the profit entry first, short orders the loss entry
        (if(isLongOrder) {
            listOf(profitModel, lossModel)
        } else {
            listOf(lossModel, profitModel)
        }).forEach {
            // Each row reads legsDataModel.value while composing, and 0.dp is passed as the third
            // argument for both rows.
            EntrySummaryView(
                it.overviewViewModel,
                it.legsDataModel.value,
                0.dp,
            )
        }
    }
}
