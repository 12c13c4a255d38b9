/*
 * Pairs an optional column title, empty by default, with a boule-bound statistics value state.
 */
package com.zendebex.app.scenes.orderchains

import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.util.BouleState
import tasty.ui.boule.UiViewAdapter

data class OrderChainsTotalsColumnModel(
    val title: String = "", val valueState: BouleState<out UiViewAdapter, OrderChainStatistics>
)
