/*
 * Names the three parts of a bracket order and lets each part open or close a bottom sheet for
 * itself.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.MutableState

import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType

enum class BracketOrderType {
    Trigger,
    Profit,
    StopLoss;

    fun handleBottomSheetRowClick(
        offsetY: Float,
        bottomSheetType: BottomSheetType,
        bottomSheetSelectedType: MutableState<BottomSheetType?>,
        bottomSheetSelectedBracketType: MutableState<BracketOrderType?>,
        clickPositionY: MutableState<Float>,
    ) {
        clickPositionY.value = offsetY
        // Clicking the pair that is already selected closes the sheet. Any other click, such as
        // StopLoss after Profit on the same sheet, selects this pair instead. The click position
        // is saved either way.
        if (bottomSheetType == bottomSheetSelectedType.value && bottomSheetSelectedBracketType.value == this) {
            bottomSheetSelectedType.value = null
            bottomSheetSelectedBracketType.value = null
        } else {
            bottomSheetSelectedType.value = bottomSheetType
            bottomSheetSelectedBracketType.value = this
        }
    }
}
