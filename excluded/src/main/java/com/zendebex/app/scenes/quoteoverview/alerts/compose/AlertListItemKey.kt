/*
 * Turns a per-item key function into a per-index one by applying it to the alert at that index.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.cylania.model.QuoteAlert

private class AlertListItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<QuoteAlert>
) : (index: Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
