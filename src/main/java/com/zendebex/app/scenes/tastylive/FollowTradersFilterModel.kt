/*
 * Holds trader image view models plus the action for a show-all button.
 */
package com.zendebex.app.scenes.tastylive

data class FollowTradersFilterModel(
    val tradersImageViewModels: List<TradersImageViewModel>,
    val onShowAllButtonClicked: () -> Unit
)
