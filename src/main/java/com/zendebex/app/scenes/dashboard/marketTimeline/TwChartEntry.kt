/*
 * Wraps a charting library Entry so it also serves as a ChartEntry, with a Factory that builds
 * these entries from double coordinates.
 */
package com.zendebex.app.scenes.dashboard.marketTimeline

import com.github.mikephil.charting.data.Entry

import tasty.mobile.dashboard.ChartEntry

class TwChartEntry(x: Double, y: Double) : Entry(x.toFloat(), y.toFloat()), ChartEntry {
    class Factory : ChartEntry.Factory {
        override fun <T : ChartEntry> create(x: Double, y: Double): T =
            TwChartEntry(x, y) as T
    }

    /**
     * The values are stored as Float, so doubles passed in come back rounded to float precision.
     */
    override fun getEntryX(): Double = x.toDouble()
    override fun getEntryY(): Double = y.toDouble()
}
