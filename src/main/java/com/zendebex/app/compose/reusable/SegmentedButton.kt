/*
 * One segment's value with an optional label and icon; selected by index match.
 */
package com.zendebex.app.compose.reusable

data class SegmentedButton<T>(
    val index: Int,
    val value: T,
    val label: String? = null,
    val icon: Int? = null
) {
    fun isSelected(selectedIndex: Int): Boolean {
        return index == selectedIndex
    }
}
