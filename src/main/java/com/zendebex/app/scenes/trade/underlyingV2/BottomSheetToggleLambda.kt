/*
 * Records the tapped vertical offset, then replaces the selected sheet type with the tapped type's
 * toggle against the current selection.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Click handler for the bottom sheet
 */
private class BottomSheetToggleLambda(
    private val clickPositionY: MutableFloatState,
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>
) : Function2<Float, BottomSheetType, Unit>{
    override fun invoke(offset: Float, bottomSheetType: BottomSheetType) {
        clickPositionY.floatValue = offset
        // The current selection is read before the write, so the toggle sees the previous value.
        bottomSheetSelectedType.value = bottomSheetType.toggle(bottomSheetSelectedType.value)
    }

}
