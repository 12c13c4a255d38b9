/*
 * Turns an item-based content-type function into an index-based one by looking up items[index]
 * first. The index must be valid.
 */
package com.zendebex.app.scenes.settings.views

import com.cylania.model.SymbolSearchResult

internal class SearchItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<SymbolSearchResult>
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? {
        return contentType.invoke(items.`get`(index))
    }
}
