/*
 * Holds the eight label-and-state pairs shown in the options table statistics, together with the
 * visibility flag and its toggle callback. The out projections allow states with different source
 * types to share a single field type.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.boule.Bouleable
import com.zendebex.app.util.BouleUiState

import tasty.ui.boule.UiViewAdapter

/**
 * If the defaults are left in place, showStatistics is an independent false state and the callback
 * is null, so nothing can toggle the display.
 */
data class OptionsTableStatisticsModel(
    val delta: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val pop: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val bpEffect: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val maxProfit: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val theta: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val pop50: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val extrinsicValue: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val maxLoss: Pair<String, BouleUiState<out UiViewAdapter, out Bouleable>>,
    val showStatistics: State<Boolean> = mutableStateOf(false),
    val onShowStatisticsButtonClicked: (() -> Unit)? = null
)
