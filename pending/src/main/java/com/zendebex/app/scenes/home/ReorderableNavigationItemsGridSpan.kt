package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.c_2

/**
 * Lets span rules use the item itself, not its position; index must be within items.
 */
class ReorderableNavigationItemsGridSpan<T>(
    private val span: (LazyGridItemSpanScope, T) -> c_2,
    private val items: List<T>
) : Function2<LazyGridItemSpanScope, Int, c_2> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): c_2 = span(scope, items[index])
}
