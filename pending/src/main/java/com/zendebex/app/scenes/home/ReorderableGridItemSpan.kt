package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.d0_2

/**
 * Every item spans DEFAULT_ITEM_COUNT columns regardless of the scope given.
 */
internal object ReorderableGridItemSpan : (LazyGridItemSpanScope) -> c_2 {
    override fun invoke(scope: LazyGridItemSpanScope): c_2 =
        c_2.a(itemSpan(scope))

    private fun itemSpan(scope: LazyGridItemSpanScope): Long =
        d0_2.a(HomeNavigationItem.DEFAULT_ITEM_COUNT)
}
