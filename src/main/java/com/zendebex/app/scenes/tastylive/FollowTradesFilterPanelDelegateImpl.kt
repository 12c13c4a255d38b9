/*
 * Keeps the filter panel's own Compose state (panel visibility, selected date range and order type
 * tab) and builds a FollowFilterModel whose callbacks pass user choices to boulangerieDelegate
 * while mirroring them in that state. Each followFeedModel call first reloads date range and tab
 * position from the delegate, then builds the trades and traders sub-models around the same
 * MutableState objects, so UI edits and later rebuilds stay in step. Both lateinit properties must
 * be assigned before followFeedModel runs or any callback fires; otherwise access throws
 * UninitializedPropertyAccessException.
 */
package com.zendebex.app.scenes.tastylive

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zendebex.app.R
import com.zendebex.app.util.stringResourceForId

import tasty.follow.model.PublicOrderDateRange
import tasty.follow.model.PublicOrderType

/**
 * Implementation of [FollowTradesFilterPanelDelegate]
 */
class FollowTradesFilterPanelDelegateImpl : FollowTradesFilterPanelDelegate {

    override lateinit var boulangerieDelegate: FollowBoulangerieDelegate

    override lateinit var onFilterPanelDismissed: () -> Unit

    /**
     * Read only when followFeedModel builds the header label, so toggling it afterwards leaves an
     * already built label unchanged until the next rebuild.
     */
    private val showTradesFilterMutableState: MutableState<Boolean> = mutableStateOf(false)

    private val dateRangeMutableState: MutableState<PublicOrderDateRange> =
        mutableStateOf(PublicOrderDateRange.ANY)

    /**
     * Tab index from 0 to 3, where 0 is the ALL tab; it starts there and resetFilters returns it
     * there.
     */
    private val orderTypePositionMutableState: MutableState<Int> =
        mutableStateOf(0)

    override fun updateShowTradesFilterMutableState(show: Boolean) {
        showTradesFilterMutableState.value = show
    }

    override fun followFeedModel(
        activity: Activity?,
        tradersImageViewModelsStates: MutableState<List<Pair<TradersImageViewModel, TradersImageViewModel?>>>,
        followTradersStates: MutableState<List<FollowTradersItemViewModel>>
    ): FollowFilterModel {

        // Restoring first makes the built model show the delegate's current filters; for example,
        // a delegate holding CLOSING_ONLY sets the tab position to 2.
        restoreFilters()

        val followFilterTabModel = followTradesFilterModel(
            activity = activity,
            tradersImageViewModelsStates = tradersImageViewModelsStates
        )

        // The list of image models is taken from followTradersStates when the model is built,
        // while the show-all lambda rereads the state's value when it is clicked and makes every
        // listed trader visible again.
        val tradersFilterViewModel = FollowTradersFilterModel(
            tradersImageViewModels = followTradersStates.value.map {
                it.tradersImageViewModel
            },
            onShowAllButtonClicked = {
                boulangerieDelegate.clearHiddenTraders()
                followTradersStates.value.forEach {
                    it.tradersImageViewModel.isVisible.value = true
                }
            }
        )

        return FollowFilterModel(
            filterHeaderLabel = mutableStateOf(
                stringResourceForId(
                    // The title depends on which filter panel is currently shown.
                    id = if (showTradesFilterMutableState.value) {
                        R.string.follow_trades_tab_label_filter
                    } else {
                        R.string.follow_traders_tab_label_filter
                    }
                )
            ),
            showTradesFilterMutableState = showTradesFilterMutableState,
            onPanelDismissed = onFilterPanelDismissed,
            tradesFilterModel = followFilterTabModel,
            tradersFilterModel = tradersFilterViewModel,
        )
    }

    private fun followTradesFilterModel(
        activity: Activity?,
        tradersImageViewModelsStates: MutableState<List<Pair<TradersImageViewModel, TradersImageViewModel?>>>
    ): FollowTradesFilterModel {

        // The position is stored before it is mapped. Position 2, for example, sends CLOSING_ONLY
        // to the delegate, and any position outside 0 to 3 throws.
        val onPositionChangedCallback: (position: Int) -> Unit =
            { position ->
                orderTypePositionMutableState.value = position

                val orderType = when (position) {
                    // Tab position to order type
                    0 -> PublicOrderType.ALL
                    1 -> PublicOrderType.OPENING_ONLY
                    2 -> PublicOrderType.CLOSING_ONLY
                    3 -> PublicOrderType.EARNINGS_ONLY
                    else -> throw UnsupportedOperationException("Unsupported index")
                }

                boulangerieDelegate.setOrderType(orderType)
            }

        val onTradersFilterButtonClicked: (action: TradesFilterAction) -> Unit =
            { action ->
                boulangerieDelegate.updateTradersExperienceLevel(
                    filterAction = action
                )
            }

        // The delegate is updated first and the local state second, so the panel's selection
        // follows the value just sent.
        val onDateRangeSelected: (dateRange: PublicOrderDateRange) -> Unit =
            {
                boulangerieDelegate.updateDateRange(it)
                dateRangeMutableState.value = it
            }

        // resetFilters clears the delegate's filters and puts the two local states back to their
        // initial values, ANY and 0. Panel visibility is left unchanged.
        return FollowTradesFilterModel(
            onPositionChangedCallback = onPositionChangedCallback,
            onTradersFilterButtonClicked = onTradersFilterButtonClicked,
            onDateRangeSelected = onDateRangeSelected,
            tradersPairs = tradersImageViewModelsStates,
            activity = activity,
            resetFilters = {
                boulangerieDelegate.resetFilters()
                // Also reset states.
                dateRangeMutableState.value = PublicOrderDateRange.ANY
                orderTypePositionMutableState.value = 0
            },
            selectedDateRange = dateRangeMutableState,
            selectedOrderTypePosition = orderTypePositionMutableState
        )
    }

    /**
     * Updates internal states with values from [boulangerieDelegate].
     */
    private fun restoreFilters() {
        dateRangeMutableState.value = boulangerieDelegate.dateRange()

        // This is the inverse of the mapping in onPositionChangedCallback, so turning a position
        // into a type and back gives the same index.
        orderTypePositionMutableState.value = when (boulangerieDelegate.orderType()) {
            PublicOrderType.ALL -> 0
            PublicOrderType.OPENING_ONLY -> 1
            PublicOrderType.CLOSING_ONLY -> 2
            PublicOrderType.EARNINGS_ONLY -> 3
        }
    }
}
