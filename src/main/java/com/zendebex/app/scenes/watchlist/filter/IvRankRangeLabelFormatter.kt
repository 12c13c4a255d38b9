/*
 * Labels IV rank slider values with one decimal in US format, so 42.37 shows as 42.4.
 */
package com.zendebex.app.scenes.watchlist.filter

import java.util.Locale

internal object IvRankRangeLabelFormatter : (Double) -> String {
    override fun invoke(progress: Double): String {
        return String.format(Locale.US, "%.1f", progress)
    }
}
