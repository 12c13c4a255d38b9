/*
 * Each size fixes the dot width, which is also every item's height; the bullet is twice as wide.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.ThemeDimensions

enum class PaginationSize(
    val dotWidth: Dp
) {
    LARGE(ThemeDimensions.size150),
    SMALL(ThemeDimensions.size100);

    val bulletWidth: Dp
        get() = dotWidth * 2
}
