/*
 * Turns an item key function into an index-based one by applying it to items[index]. The returned
 * key is never null.
 */
package com.zendebex.app.scenes.settings.views

import com.cylania.model.SymbolSearchResult

internal class SearchItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<SymbolSearchResult>
) : (Int) -> Any {
    public override fun invoke(index: Int): Any {
        return key.invoke(items.`get`(index))
    }
}
