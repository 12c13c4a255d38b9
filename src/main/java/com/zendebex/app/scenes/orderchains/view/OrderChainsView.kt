/*
 * Lays out the order-chains screen: a filter header, then either an empty-state message when there
 * are no table rows, or the totals header, a divider, the chains table and a dimming overlay. One
 * PagerState is created here and passed to the filter header and the totals header, while the
 * table receives pagerLocation, a separate page-and-offset state. SyncPagerScrolls copies values
 * between the pager and that location. Which branch shows is read from tableModels' current value,
 * so replacing that list switches between the empty state and the table.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.orderchains.OrderChainTableChainModel
import com.zendebex.app.scenes.orderchains.OrderChainsManagePositionsModel
import com.zendebex.app.scenes.orderchains.OrderChainsStateFilterModel
import com.zendebex.app.scenes.orderchains.OrderChainsTotalsPageModel
import com.zendebex.app.scenes.positions.ManagePositionsActionsView
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.dropdownmenu.DropDownModel

import kotlin.Pair

import tasty.mobile.util.EmptyStatesUtil

interface OrderChainsView : ManagePositionsActionsView {
    fun dismiss()
}

const val CHAINS_TOTALS_PAGEABLE_WIDTH_WEIGHT = 0.5f
/**
 * Opacity passed to the overlay's alpha modifier.
 */
const val OVERLAY_ALPHA = 0.60f

val CHAINS_FILTER_TOTALS_HEADER_H_PADDING = 8.dp

@OptIn(ExperimentalPagerApi::class)
@Composable
fun OrderChainsView(
  daysBackFilterModel: DropDownModel,
  stateFilterModel: OrderChainsStateFilterModel,
  totalsPageModels: List<OrderChainsTotalsPageModel>,
  tableModels: MutableState<List<OrderChainTableChainModel>>,
  managePositionsModel: OrderChainsManagePositionsModel,
) {
  val pagerState = rememberPagerState()
  // Starts from the pager's own page and offset and is remembered, so it survives recomposition
  // instead of resetting to the pager's position each time.
  val pagerLocation = remember { mutableStateOf(Pair(pagerState.currentPage, pagerState.currentPageOffset)) }
  // Runs on every composition of this view, ahead of the layout, so the location is up to date
  // before the table reads it.
  SyncPagerScrolls(pagerLocation, pagerState)
  Column(modifier = Modifier.background(AppTheme.appColors.colorBackgroundGeneralBody)) {
    FilterHeader(daysBackFilterModel, stateFilterModel, pagerState)
    if (tableModels.value.isEmpty()) {
      EmptyStateView(
        headerText = EmptyStatesUtil.NO_ORDER_CHAINS_HEADER,
        bodyText = "It could be that your filters are too specific, or that you simply haven't traded yet",
        icon = R.drawable.not_found
      )
    } else {
      OrderChainsTotalsHeader(pagerState, totalsPageModels, Modifier.padding(top = 12.dp))
      Divider(
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 8.dp),
        color = AppTheme.appColors.colorBorderGeneralNeutral01,
        thickness = 1.dp
      )
      // The table gets the location state rather than the pager, so it follows the pager only
      // through SyncPagerScrolls.
      OrderChainsTable(pagerLocation, tableModels, managePositionsModel.onClickPosition, managePositionsModel.isManagePositionsVisible)
      Overlay(managePositionsModel.showOverlay)
    }
  }
}

@Composable
private fun Overlay(show: State<Boolean>) {
  // Only when show is true is a full-size box drawn with the blanket color; when false nothing is
  // drawn at all.
  if (show.value) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.appColors.colorBackgroundGeneralBlanket)
        .alpha(OVERLAY_ALPHA),
      contentAlignment = Alignment.Center
    ) {
    }
  }
}

// Keeps the shared pager location and the pager in step: a user scroll updates the location,
// and a changed location scrolls the pager when it is idle.
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun SyncPagerScrolls(pagerLocation: MutableState<Pair<Int, Float>>, pagerState: PagerState) {
  // Keyed on both page and offset, so each change cancels the previous launch and starts a new
  // one; any exception thrown by the scroll is caught and dropped.
  LaunchedEffect(pagerLocation.value.first, pagerLocation.value.second) {
    runCatching {
      if (!pagerState.isScrollInProgress) {
        pagerState.scrollToPage(pagerLocation.value.first, pagerLocation.value.second)
      }
    }
  }
  // While a scroll runs, each composition writes the pager's position into the location, e.g. page
  // 1 at offset 0.3 gives (1, 0.3); the relaunched effect then skips scrolling because a scroll is
  // still in progress.
  if (pagerState.isScrollInProgress) {
    pagerLocation.value = Pair(pagerState.currentPage, pagerState.currentPageOffset)
  }
}
