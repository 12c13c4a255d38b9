/*
 * A content-type selector that returns null for every item, so all cells share one type.
 */
package com.zendebex.app.scenes.home

object ReorderableNavigationItemsGridNullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = null
}
