/*
 * Function object that sets the selected bottom sheet type back to null whenever it is invoked.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableState

private class ClearBottomSheetTypeOnOrderType(
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        bottomSheetSelectedType.value = null
    }
}
