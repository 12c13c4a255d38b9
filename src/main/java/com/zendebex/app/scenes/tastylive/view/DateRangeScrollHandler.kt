/*
 * Wraps a RecyclerView as an (Int) -> Unit callback that smooth-scrolls the list to the given
 * adapter position.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.recyclerview.widget.RecyclerView

internal class DateRangeScrollHandler(
    private val view: RecyclerView
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        view.smoothScrollToPosition(position)
    }
}
