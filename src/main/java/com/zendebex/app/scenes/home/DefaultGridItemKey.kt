/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.zendebex.app.scenes.home

object DefaultGridItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
