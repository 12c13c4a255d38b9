/*
 * Holds the tab list, the selected index as Compose State (null until set), and a callback that
 * receives the tapped tab's index.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

data class UnderlyingQuoteDetailsTabViewModel(
    val tabData: List<UnderlyingQuoteDetailsTabFragmentName>,
    val currentTab: State<Int?> = mutableStateOf(null),
    val onTabTapped: (Int) -> Unit
) {
    companion object {
        const val DISPLAYING_TAB_KEY = "DisplayingTab"
    }
}
