/*
 * Lists the three states of a gain or loss bar and maps each to a layout alignment and a tint.
 * Gain and Neutral anchor the bar at the start and Loss anchors it at the end. Neutral is
 * transparent, so a zero bar draws nothing.
 */
package com.zendebex.app.view.gainlossprogressbar

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

import com.zendebex.app.compose.colors.AppTheme

enum class PositionGainLossBarContext {
    Gain,
    Loss,
    Neutral
}

fun PositionGainLossBarContext.alignment(): Alignment {
    return when(this) {
        PositionGainLossBarContext.Gain, PositionGainLossBarContext.Neutral -> Alignment.CenterStart
        PositionGainLossBarContext.Loss -> Alignment.CenterEnd
    }
}

fun PositionGainLossBarContext.tintColor(): Color {
    return when(this) {
        PositionGainLossBarContext.Gain -> AppTheme.appColors.colorBackgroundAccentGreen01
        PositionGainLossBarContext.Loss -> AppTheme.appColors.colorBackgroundAccentRed01
        PositionGainLossBarContext.Neutral -> Color.Transparent
    }
}
