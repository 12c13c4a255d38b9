package com.zendebex.app.scenes.tastylive

import android.app.Activity

import androidx.compose.runtime.MutableState

import tasty.follow.model.PublicOrderDateRange

/**
 * Data model for the filter options.
 *
 * @property onPositionChangedCallback The callback to be invoked when the position is changed.
 * @property onTradersFilterButtonClicked The callback to invoke when one of the Traders button is clicked.
 * @property onDateRangeSelected The callback to invoke when the date range is selected.
 * @property tradersPairs A list of [TradersImageViewModel] to be used for filtering traders.
 * @property activity The [Activity] the filter is shown in, if any.
 * @property selectedDateRange The date range currently selected represented as a [MutableState].
 * @property selectedOrderTypePosition The position of the selected order type tab represented as a [MutableState].
 * @property resetFilters The callback to reset all filters.
 */
data class FollowTradesFilterModel(
    val onPositionChangedCallback: (position: Int) -> Unit,
    val onTradersFilterButtonClicked: (action: TradesFilterAction) -> Unit,
    val onDateRangeSelected: (dateRange: PublicOrderDateRange) -> Unit,
    val tradersPairs: MutableState<List<Pair<TradersImageViewModel, TradersImageViewModel?>>>,
    val activity: Activity?,
    val selectedDateRange: MutableState<PublicOrderDateRange>,
    val selectedOrderTypePosition: MutableState<Int>,
    val resetFilters: () -> Unit
)
