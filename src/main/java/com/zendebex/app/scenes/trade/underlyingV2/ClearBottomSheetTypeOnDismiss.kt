/*
 * Resets the shared selected bottom sheet type to null when invoked, which makes
 * syncBottomSheetState hide the sheet.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.runtime.MutableState

private class ClearBottomSheetTypeOnDismiss(
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        bottomSheetSelectedType.value = null
    }
}
