/*
 * Wraps one MarketTiming value as a single preview input.
 */
package com.zendebex.app.compose.reusable

import com.cylania.trade.model.stock.MarketTiming

internal data class PreviewParameters(val timeOfDay: MarketTiming)
