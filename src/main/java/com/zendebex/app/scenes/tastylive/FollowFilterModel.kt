/*
 * Groups a mutable header label, a mutable trades-filter visibility flag, a dismiss callback and
 * the trade and trader filter models.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState

data class FollowFilterModel(
    val filterHeaderLabel: MutableState<String>,
    val showTradesFilterMutableState: MutableState<Boolean>,
    val onPanelDismissed: () -> Unit,
    val tradesFilterModel: FollowTradesFilterModel,
    val tradersFilterModel: FollowTradersFilterModel,
)
