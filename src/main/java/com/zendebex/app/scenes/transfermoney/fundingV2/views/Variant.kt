/*
 * Picks the card background for where the path is placed: OnBody uses surface 01 and OnModal the
 * raised surface 02 of the given theme.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.ThemeColors

enum class Variant {
    OnModal,
    OnBody;

    fun getBackgroundColor(theme: ThemeColors) : Color {
        return when(this) {
            OnBody -> theme.colorBackgroundGeneralSurface01
            OnModal -> theme.colorBackgroundGeneralSurface02Raised
        }
    }
}
