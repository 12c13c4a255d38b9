/*
 * Maps a quote alert to its id string, read straight from the alert.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.cylania.model.QuoteAlert

private object AlertListIdSelector : (QuoteAlert) -> String {
    override fun invoke(it: QuoteAlert) = it.id
}
