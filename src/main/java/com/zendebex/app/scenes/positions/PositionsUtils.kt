package com.zendebex.app.scenes.positions

import androidx.recyclerview.widget.DiffUtil
import tasty.ui.position.model.BasePositionRowEntry

internal object PositionsUtils {
    /**
     * Rows count as the same item only when they are fully equal. Their contents are then compared
     * by security alone.
     */
    val differCallback = object : DiffUtil.ItemCallback<BasePositionRowEntry>() {
        override fun areItemsTheSame(oldItem: BasePositionRowEntry, newItem: BasePositionRowEntry) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: BasePositionRowEntry, newItem: BasePositionRowEntry) =
            oldItem.security == newItem.security
    }
}
