/*
 * Maps a grid index to the content type of the item at that index.
 */
package com.zendebex.app.scenes.home

class ReorderableNavigationItemsGridItemType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
