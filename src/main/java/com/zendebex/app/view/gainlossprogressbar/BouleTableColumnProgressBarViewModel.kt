/*
 * Holds the Compose state that drives one gain or loss bar: context, progress in the range 0 to 1,
 * and bottom offset. An edge arrow is visible only when progress reaches 1.0 and the context
 * matches that side. For example, Loss at 1.0 gives a left alpha of 1 and a right alpha of 0.
 */
package com.zendebex.app.view.gainlossprogressbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BouleTableColumnProgressBarViewModel(
    val context: MutableState<PositionGainLossBarContext> = mutableStateOf(PositionGainLossBarContext.Neutral),
    val progress: MutableState<Float> = mutableStateOf(0.0f),
    val bottomOffset: MutableState<Dp> = mutableStateOf(0.dp)
) {
    val leftArrowAlpha: Float get() {
        return if (progress.value < 1.0f || context.value != PositionGainLossBarContext.Loss) {
            0.0f
        } else {
            1.0f
        }
    }

    val rightArrowAlpha: Float get() {
        return if (progress.value < 1.0f || context.value != PositionGainLossBarContext.Gain) {
            0.0f
        } else {
            1.0f
        }
    }
}
