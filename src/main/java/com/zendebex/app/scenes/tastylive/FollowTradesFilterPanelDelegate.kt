package com.zendebex.app.scenes.tastylive

import android.app.Activity

import androidx.compose.runtime.MutableState

/**
 * Interface Delegate for the Filter Panel of the follow trades screen.
 */
interface FollowTradesFilterPanelDelegate {

    /**
     * Callback to be invoked when the filter panel is dismissed.
     */
    var onFilterPanelDismissed: () -> Unit

    /**
     * [FollowBoulangerieDelegate] that receives the selected filters.
     */
    var boulangerieDelegate: FollowBoulangerieDelegate

    /**
     * Updates whether or not the FollowTrades filter panel should be shown.
     */
    fun updateShowTradesFilterMutableState(show: Boolean)

    /**
     * Builds the [FollowFilterModel] used for rendering the filter panel.
     */
    fun followFeedModel(
        activity: Activity?,
        tradersImageViewModelsStates: MutableState<List<Pair<TradersImageViewModel, TradersImageViewModel?>>>,
        followTradersStates: MutableState<List<FollowTradersItemViewModel>>
    ): FollowFilterModel
}
