/*
 * Gives every collapsed leg row the same null content type, whatever its index.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

class CollapsedLegContentType(private val items: List<LegModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
