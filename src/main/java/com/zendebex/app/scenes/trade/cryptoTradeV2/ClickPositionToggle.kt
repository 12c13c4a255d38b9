package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType

/**
 * Sets the user click position and toggles bottom sheet view based on user selection.
 */
class ClickPositionToggle (
    private val clickPositionY: MutableFloatState,
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>,
): (Float, BottomSheetType) -> Unit {
    /**
     * Records where the user tapped before changing the sheet, so the position is set by the time
     * the sheet shows.
     */
    override fun invoke(userClickPositionY: Float, bottomSheetType: BottomSheetType) {
        clickPositionY.floatValue = userClickPositionY
        // What toggling against the current value gives is decided by toggle.
        bottomSheetSelectedType.value = bottomSheetType.toggle(bottomSheetSelectedType.value)
    }
}
