/*
 * Gathers the follow screen's tabs, filter, disclaimer, play callback and Compose state into one
 * holder.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Only the trade and trader lists can be written through this type; both flags are read-only
 * State.
 */
data class FollowModel(
    val tabModels: List<TabModel>,
    val tradesModelsState: MutableState<List<FollowTradesItemViewModel>>,
    val filterModel: FollowFilterModel,
    val tradersModelsState: MutableState<List<FollowTradersItemViewModel>>,
    val onPlayButtonClicked: () -> Unit,
    val followDisclaimerModel: FollowDisclaimerModel,
    val isInitialLoading: State<Boolean>,
    val isFilterActive: State<Boolean>,
)
