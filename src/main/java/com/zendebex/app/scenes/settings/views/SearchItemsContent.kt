/*
 * Renders one row of a lazy list by passing items[index] and the click callback to SearchItem. The
 * index must be within the bounds of items.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylania.model.SymbolSearchResult

@Composable
internal fun LazyItemScope.SearchItemsContent(
    items: List<SymbolSearchResult>,
    onItemClicked: (item: SymbolSearchResult) -> Unit,
    index: Int
) {
    SearchItem(items[index], onItemClicked)
}
