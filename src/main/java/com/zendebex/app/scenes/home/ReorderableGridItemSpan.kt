/*
 * Span function that ignores its scope and gives every grid item the same span of
 * HomeNavigationItem.DEFAULT_ITEM_COUNT cells, so each item takes that many columns.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ReorderableGridItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        itemSpan(scope)

    private fun itemSpan(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(HomeNavigationItem.DEFAULT_ITEM_COUNT)
}
