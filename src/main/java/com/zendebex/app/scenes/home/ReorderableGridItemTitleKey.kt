/*
 * Key function returning a navigation item's title; a non-HomeNavigationItem argument makes the
 * cast throw.
 */
package com.zendebex.app.scenes.home

internal object ReorderableGridItemTitleKey : (Any) -> Any? {
    override fun invoke(it: Any): Any? = (it as HomeNavigationItem).title
}
