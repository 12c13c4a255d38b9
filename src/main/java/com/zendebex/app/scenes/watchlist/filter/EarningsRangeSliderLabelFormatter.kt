/*
 * Labels earnings slider values by truncating toward zero, so 7.9 shows as 7.
 */
package com.zendebex.app.scenes.watchlist.filter

internal object EarningsRangeSliderLabelFormatter : (Double) -> String {
    override fun invoke(progress: Double): String {
        return progress.toInt().toString()
    }
}
