/*
 * Tap callback that ignores the tap position and calls the leg model's click handler.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

import androidx.compose.ui.geometry.Offset

internal class ExpandedLegClickCallback(private val model: LegModel) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        model.onLegClicked()
    }
}
