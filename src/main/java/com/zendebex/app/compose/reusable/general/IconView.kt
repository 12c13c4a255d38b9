/*
 * Limits icon sizes to a closed set. The private constructor allows only the Large, Medium and
 * Small objects, each holding a ThemeDimensions Dp that the IconView composable applies.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.ThemeDimensions

object IconView {
    sealed class Size private constructor(val value: Dp) {
        object Large : Size(ThemeDimensions.size600)
        object Medium : Size(ThemeDimensions.size500)
        object Small : Size(ThemeDimensions.size400)

        companion object {
            val all = listOf(
                Small,
                Medium,
                Large,
            )
        }
    }
}
