/*
 * Builds a click handler that records the tap's Y position and flips the account-selection flag.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal fun orderConfirmationViewV2ToggleAccount(
    clickPositionY: MutableFloatState,
    isAccountButtonSelected: MutableState<Boolean>
): (Float) -> Unit {
    return { yPosition ->
        clickPositionY.floatValue = yPosition
        // The position is stored before the toggle so the effect reads the new tap.
        isAccountButtonSelected.value = !isAccountButtonSelected.value
    }
}
