package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.c_2

class GridItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any) -> c_2,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> c_2 {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): c_2 = c_2.a(
        itemSpan(scope, index),
    )

    /**
     * Unwraps the span to its packed Long so it can be rewrapped; index must be within items.
     */
    private fun itemSpan(scope: LazyGridItemSpanScope, index: Int): Long = span(
        scope,
        items[index],
    ).g()
}
