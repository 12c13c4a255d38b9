/*
 * Maps a navigation item to its title, returned as Any?.
 */
package com.zendebex.app.scenes.home

internal object NavigationItemTitleSelector : (HomeNavigationItem) -> Any? {
    override fun invoke(it: HomeNavigationItem): Any? = it.title
}
