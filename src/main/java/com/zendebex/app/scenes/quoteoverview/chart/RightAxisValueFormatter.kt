/*
 * Formats chart Y values as quote prices for the given security by delegating to
 * QuotePriceFormatter.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import com.cylania.trade.model.Security
import com.cylania.util.QuotePriceFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

class RightAxisValueFormatter(private val security: Security) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return QuotePriceFormatter.format(value.toDouble(), security)
    }
}
