/*
 * Adapts a no-argument click callback to an Offset handler and ignores where the tap landed.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.ui.geometry.Offset

private class StrikeSelectedIndicatorClick(
    private val onClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}
