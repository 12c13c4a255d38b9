package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.runtime.MutableState
import androidx.fragment.compose.FragmentState

// Resets the chart fragment to a fresh state
fun initChartFragmentState(chartFragmentState: MutableState<FragmentState?>) {
    // A new FragmentState discards whatever the chart fragment had saved.
    chartFragmentState.value = FragmentState()
}
