/*
 * Reacts to a change in the selected sound sheet type. It records the selection as the previous
 * one and flags whether a sheet is about to show. With no selection it hides the sheet. Otherwise
 * it scrolls the content so the tapped row stays above the sheet, then shows the sheet. The scroll
 * job is joined, so the sheet only opens after scrolling finishes.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal fun sheetOpenEffect(
    coroutineScope: CoroutineScope,
    previousBottomSheetSelectedType: MutableState<SoundSettingsBottomSheetType?>,
    bottomSheetSelectedType: MutableState<SoundSettingsBottomSheetType?>,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    scrollState: ScrollState,
    maxHeight: Int,
    clickPositionY: MutableFloatState,
    density: Density,
    sheetState: ModalBottomSheetState,
) {
    previousBottomSheetSelectedType.value = bottomSheetSelectedType.value
    isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null
    if (bottomSheetSelectedType.value != null) {
        // The current scroll offset plus a fixed 60-pixel margin.
        val releasePositionY = scrollState.value.toFloat() + 60f
        // Space left below the tap, for example 2000 - 1200 - (300 + 60) = 440 px.
        val availableHeight = maxHeight - clickPositionY.floatValue - releasePositionY
        val bottomSheetHeight = with(density) { bottomDoneContainerHeight.toPx() }

        // Here availableHeight is at most the sheet height, so the distance used is zero or
        // positive.
        val distance = with(density) { (bottomSheetHeight - availableHeight).toDp() }

        // Scroll by the part of the sheet that would cover the tapped row, if any.
        val offset = if (availableHeight > bottomSheetHeight) {
            ThemeDimensions.space000
        } else {
            distance
        }

        val offsetPixels = with(density) { offset.toPx() }

        coroutineScope.launch {
            launch {
                // Moves the content up by the overlap.
                scrollState.animateScrollTo(scrollState.value + offsetPixels.toInt())
            }.join()
            sheetState.show()
        }
    } else {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
