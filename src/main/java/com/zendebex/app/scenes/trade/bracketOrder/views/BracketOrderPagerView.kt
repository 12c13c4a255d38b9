/*
 * Builds a three-page horizontal pager for entering a bracket order, with a navigation view pinned
 * below it. Each page index is turned into a BracketOrderType based on whether the order is long.
 * That type selects the header, price details and legs models that OrderEntryContainer pulls from
 * the view model. The pager and the navigation view are given the same pagerState, so both work
 * from one page position.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BracketOrderEntryPager(viewModel: BracketOrderViewModel, pagerState: PagerState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            HorizontalPager(
                count = 3,
                state = pagerState,
                modifier = Modifier
                    .align(Alignment.Top)
                    .fillMaxSize(),
            ) { page ->
                val orderType = page.getBracketOrderType(isLongOrder = viewModel.isLongOrder.value)
                OrderEntryContainer(viewModel = viewModel, bracketOrderType = orderType)
            }
        }

        BracketOrderPagerNavigationView(
            pagerState = pagerState,
            viewModel = viewModel
        )
    }
}

@Composable
private fun OrderEntryContainer(
    viewModel: BracketOrderViewModel,
    bracketOrderType: BracketOrderType
) {
    BracketOrderEntryContainer(
        bracketViewModel = viewModel,
        headerModel = bracketOrderType.getEntryContainerHeaderModel(viewModel.startingPointDescription.value),
        priceDetailsModel = bracketOrderType.getPriceDetailsModel(
            viewModel = viewModel,
            complexOrderType = viewModel.complexOrderType.value
        ).value,
        legsModel = bracketOrderType.getLegsModel(
            viewModel = viewModel,
            complexOrderType = viewModel.complexOrderType.value
        ).value,
        step = bracketOrderType
    )
}

// Page 0 is the trigger; the profit and stop-loss pages swap places for short orders.
private fun Int.getBracketOrderType(isLongOrder: Boolean): BracketOrderType =
    when (this) {
        0 -> BracketOrderType.Trigger
        // Worked example: index 2 with isLongOrder false gives Profit. Every index other than 0
        // and 1 reaches the else branch.
        1 -> if (isLongOrder) BracketOrderType.Profit else BracketOrderType.StopLoss
        else -> if (isLongOrder) BracketOrderType.StopLoss else BracketOrderType.Profit
    }
