/*
 * Builds each row's list key by passing the index and the leg at that index to the supplied key
 * function.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

class CollapsedLegItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<LegModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
