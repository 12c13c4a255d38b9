package com.zendebex.app.scenes.positions

import androidx.recyclerview.widget.DiffUtil
import tasty.ui.position.model.BasePositionRowEntry

internal object PositionsUtils {
    /**
     * Rows count as the same item when they hold the same security. Their contents are then
     * compared as whole rows.
     */
    val differCallback = object : DiffUtil.ItemCallback<BasePositionRowEntry>() {
        override fun areItemsTheSame(oldItem: BasePositionRowEntry, newItem: BasePositionRowEntry) =
            oldItem.security == newItem.security

        override fun areContentsTheSame(oldItem: BasePositionRowEntry, newItem: BasePositionRowEntry) =
            oldItem == newItem
    }
}
