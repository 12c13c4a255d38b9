/*
 * Enumerates two chart mutator kinds, and iconText maps each kind to an icon constant returned as
 * a string.
 */
package com.zendebex.app.scenes.quoteoverview.chart.mutators

import tasty.icon.TastyworksIcon

enum class ChartMutatorsType {
    TIME_PERIOD,
    TICK_INTERVAL;

    fun iconText(): String {
        return when (this) {
            TIME_PERIOD -> TastyworksIcon.CALENDAR
            TICK_INTERVAL -> TastyworksIcon.CANDLES
        }.toString()
    }
}
