/*
 * Option with an Int label; isSelected compares only index, so options sharing an index both
 * report selected.
 */
package com.zendebex.app.compose.reusable

data class SegmentedButtonOption<T>(
    val index: Int,
    val label: Int? = null,
    val value: T,
    val icon: Int? = null
) {
    fun isSelected(selectedIndex: Int): Boolean {
        return index == selectedIndex
    }
}
