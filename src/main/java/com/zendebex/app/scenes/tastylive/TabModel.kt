/*
 * Pairs a tab with integer icon and title values for display.
 */
package com.zendebex.app.scenes.tastylive

data class TabModel(
    val icon: Int,
    val title: Int,
    val tab: Tab
)
