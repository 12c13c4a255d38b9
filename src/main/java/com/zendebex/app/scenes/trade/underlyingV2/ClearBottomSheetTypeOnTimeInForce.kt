/*
 * Clears the shared bottom sheet selection to null on each call, leaving no sheet type chosen.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableState

private class ClearBottomSheetTypeOnTimeInForce(
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        bottomSheetSelectedType.value = null
    }
}
