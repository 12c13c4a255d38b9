/*
 * Resets the chart fragment state by assigning a freshly constructed FragmentState to the holder.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableState
import androidx.fragment.compose.FragmentState

private suspend fun updateChartFragmentState(chartFragmentState: MutableState<FragmentState>) {
    chartFragmentState.value = FragmentState()
}
