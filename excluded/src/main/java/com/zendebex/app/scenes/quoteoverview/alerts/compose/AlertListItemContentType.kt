/*
 * Turns a per-item content-type function into a per-index one by applying it to the alert at that
 * index.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.cylania.model.QuoteAlert

private class AlertListItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<QuoteAlert>
) : (index: Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
