/*
 * Single-tap callback for selected rows; the offset is unused, and it calls the leg's
 * onLegClicked.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

import androidx.compose.ui.geometry.Offset

internal class SelectedLegClickCallback(private val model: LegModel) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        model.onLegClicked()
    }
}
