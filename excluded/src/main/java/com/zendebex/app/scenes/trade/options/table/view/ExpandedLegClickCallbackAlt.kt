/*
 * Tap callback that drops the offset and forwards the tap to the leg's onLegClicked.
 */
package com.zendebex.app.scenes.trade.options.table.view

import com.zendebex.app.scenes.trade.options.table.LegModel

import androidx.compose.ui.geometry.Offset

internal class ExpandedLegClickCallbackAlt(private val model: LegModel) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        model.onLegClicked()
    }
}
