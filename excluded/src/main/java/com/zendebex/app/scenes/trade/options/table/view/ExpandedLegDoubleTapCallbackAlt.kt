/*
 * Double-tap callback that discards the offset and calls onLegDoubleTap on the leg model.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

import androidx.compose.ui.geometry.Offset

internal class ExpandedLegDoubleTapCallbackAlt(private val model: LegModel) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        model.onLegDoubleTap()
    }
}
