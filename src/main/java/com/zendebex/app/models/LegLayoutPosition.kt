/*
 * Gives each position of a leg in a stacked list its corner radii: 4dp on the stack's outer edges
 * and 0dp where legs meet.
 */
package com.zendebex.app.models

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class LegLayoutPosition {
    SingleTop,
    MultipleTop,
    Middle,
    Bottom
    ;

    val topStart: Dp
        get() {
            return when (this) {
                SingleTop -> 4.dp
                MultipleTop -> 4.dp
                Bottom -> 0.dp
                Middle -> 0.dp
            }
        }

    val topEnd: Dp get() = topStart
    /**
     * Only SingleTop and Bottom round the bottom corners, so MultipleTop gives 4dp on top and 0dp
     * below.
     */
    val bottomStart: Dp
        get() {
            return when (this) {
                SingleTop -> 4.dp
                MultipleTop -> 0.dp
                Bottom -> 4.dp
                Middle -> 0.dp
            }
        }

    val bottomEnd: Dp get() = bottomStart
}
