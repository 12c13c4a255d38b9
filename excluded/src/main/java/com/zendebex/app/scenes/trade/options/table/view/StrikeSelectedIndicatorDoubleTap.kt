/*
 * Adapts a no-argument double-tap callback to an Offset handler; the tap position is ignored.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.ui.geometry.Offset

private class StrikeSelectedIndicatorDoubleTap(
    private val onDoubleTap: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onDoubleTap()
    }
}
