/*
 * Threshold function for swipe anchors: every pair of from and to anchors gets the same
 * FractionalThreshold of 0.3, whatever the indices.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

private object StrikeSelectedIndicatorThreshold : (Int, Int) -> ThresholdConfig {

    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
