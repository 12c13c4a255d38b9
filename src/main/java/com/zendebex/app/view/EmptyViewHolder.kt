/*
 * Gives an adapter a row that takes no space.
 */
package com.zendebex.app.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder with a blank, zero-height view, for rows an adapter cannot show (such as an unknown
 * view type), since onCreateViewHolder must still return one.
 */
class EmptyViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): EmptyViewHolder =
            EmptyViewHolder(
                View(parent.context).apply {
                    // Zero height with full width, so the row takes no vertical space in the list.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                }
            )
    }
}
