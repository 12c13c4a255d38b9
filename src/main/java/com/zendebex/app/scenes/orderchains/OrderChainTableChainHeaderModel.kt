/*
 * Display data for one order chain's header: a description state, open/closed and win/loss icons
 * as Int–Color pairs, totals page models and an id.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.ui.graphics.Color

import com.cylania.tw.orderchain.HasDescription
import com.zendebex.app.util.BouleState

import tasty.ui.boule.UiViewAdapter

data class OrderChainTableChainHeaderModel(
    val description: BouleState<UiViewAdapter, HasDescription>,
    val openClosedIcon: Pair<Int, Color>,
    val winLossIcon: Pair<Int, Color>,
    val totalsPageModels: List<OrderChainsTotalsPageModel>,
    val id: String)
