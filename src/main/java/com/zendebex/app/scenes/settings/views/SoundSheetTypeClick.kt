/*
 * Handles a tap on a sound row by storing the tap's y position for the scroll calculation, then
 * toggling the selected sheet type against the current selection.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal fun soundSheetTypeClick(
    clickPositionY: MutableFloatState,
    bottomSheetSelectedType: MutableState<SoundSettingsBottomSheetType?>,
    newClickPositionY: Float,
    bottomSheetType: SoundSettingsBottomSheetType,
) {
    clickPositionY.floatValue = newClickPositionY
    bottomSheetSelectedType.value = bottomSheetType.toggle(bottomSheetSelectedType.value)
}
