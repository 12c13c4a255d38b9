/*
 * Maps a grid index to the key of items[index]; index must be within items.
 */
package com.zendebex.app.scenes.home

class GridItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
