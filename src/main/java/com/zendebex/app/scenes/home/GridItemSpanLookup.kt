package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        itemSpan(scope, index)

    /**
     * The span the item at index asks for; index must be within items.
     */
    private fun itemSpan(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(
        scope,
        items[index],
    )
}
