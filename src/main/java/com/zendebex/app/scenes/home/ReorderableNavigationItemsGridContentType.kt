/*
 * Maps a grid index to its item's content type by looking the item up in the captured list.
 */
package com.zendebex.app.scenes.home

class ReorderableNavigationItemsGridContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
