/*
 * In each STARTED period, reads the first simplified-controls value and, only when it is true,
 * passes the given string to the fragment view model's mutateRangeBubbleBar.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChartFragmentOnCreateViewCallback(
    private val fragment: ChartFragment
) : (String) -> Unit {
  override fun invoke(it: String) {
    fragment.lifecycleScope.launch {
      fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        if (fragment.simplifiedChartControls.first()) {
          fragment.viewModel.mutateRangeBubbleBar(it)
        }
      }
    }
  }
}
