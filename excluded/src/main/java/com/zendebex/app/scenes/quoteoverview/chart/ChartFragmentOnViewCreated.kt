/*
 * Hides chart controls on the Trade V2 screen; otherwise updates their visibility on every
 * simplified-controls emission.
 */
package com.zendebex.app.scenes.quoteoverview.chart

internal suspend fun ChartFragment.observeChartControls() {
  if (isUnderlyingTradeV2Screen()) {
    hideChartControls()
  } else {
    simplifiedChartControls.collect { updateChartControlsVisibility(it) }
  }
}
