/*
 * Turns a grid index into the key chosen for the item at that index.
 */
package com.zendebex.app.scenes.home

class ReorderableNavigationItemsGridKey<T>(
    private val keySelector: (T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keySelector(items[index])
}
